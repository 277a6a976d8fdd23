/*
 * Centered popup whose message and buttons depend on a type and minute text that callers must set
 * before it is created, since onCreate reads them once. Type 0 shows a single acknowledge button;
 * types 1 and 2 show confirm and cancel. Acknowledge and confirm both dismiss and call the
 * listener; cancel only dismisses.
 */
package com.lorrinor.eduol.feature.question

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R

class QuesitionTimePop(context: Context) : CenterPopupView(context) {
    private var type = 0
    /**
     * Used only in the type 0 message, inserted as given; passing "30" yields "当前试卷答题时间30分钟已…".
     */
    fun setMinites(times: String) {
        time = times
    }

    private var time = ""

    /**
     * 类型 0：时间到了 1：有题目未做  2：试卷未交卷
     * @param type
     */
    fun setTypeQuesition(type: Int) {
        this.type = type
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_quesition_time
    }

    override fun onCreate() {
        super.onCreate()
        // Any other type leaves the text and button visibility from the layout unchanged.
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tvTimecontent).text = "当前试卷答题时间" + time + "分钟已\n过，请退出本次答题"
                findViewById<RTextView>(R.id.tvkown).visibility = VISIBLE
                findViewById<RTextView>(R.id.tvOk).visibility = GONE
                findViewById<RTextView>(R.id.tvCenal).visibility = GONE
            }
            1 -> {
                findViewById<TextView>(R.id.tvTimecontent).text = "当前试卷还有未做完的题目\n确定要退出吗？"
                findViewById<RTextView>(R.id.tvkown).visibility = GONE
                findViewById<RTextView>(R.id.tvOk).visibility = VISIBLE
                findViewById<RTextView>(R.id.tvCenal).visibility = VISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.tvTimecontent).text = "暂未交卷 确定要退出吗？"
                findViewById<RTextView>(R.id.tvkown).visibility = GONE
                findViewById<RTextView>(R.id.tvOk).visibility = VISIBLE
                findViewById<RTextView>(R.id.tvCenal).visibility = VISIBLE
            }
        }
        findViewById<RTextView>(R.id.tvCenal).setOnClickListener(View.OnClickListener { dismiss() })
        // The listener is looked up at tap time, so one set after onCreate is still used; if none
        // is set the tap only dismisses.
        findViewById<RTextView>(R.id.tvkown).setOnClickListener(View.OnClickListener { dismissWith { if (getOnClickListener() != null) getOnClickListener()!!.onClickTimeListener() } })
        findViewById<RTextView>(R.id.tvOk).setOnClickListener(View.OnClickListener { dismissWith { if (getOnClickListener() != null) getOnClickListener()!!.onClickTimeListener() } })
    }

    /**
     * setOnClickListener and setOnClickTimeListener both write this field; only the former accepts
     * null.
     */
    private var onClickListener: OnClickTimeListener? = null
    fun getOnClickListener(): OnClickTimeListener? {
        return onClickListener
    }

    fun setOnClickListener(onClickListener: OnClickTimeListener?) {
        this.onClickListener = onClickListener
    }

    interface OnClickTimeListener {
        fun onClickTimeListener()
    }

    fun setOnClickTimeListener(onClickListeners: OnClickTimeListener) {
        onClickListener = onClickListeners
    }
}
