/*
 * Shows a centred dialog that either displays a given reason read-only or collects a typed reason
 * and hands it back. The type passed at construction decides in onCreate which mode the layout
 * shows, and any value other than 1 selects the input mode. On submit, the typed text is checked
 * for emptiness and then delivered to the constructor callback. It is also delivered to any
 * listener set later through setOnClickLiser, and then the dialog closes.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.blankj.utilcode.util.ToastUtils

class BeforeExamPop(context: Context, var onclicks: OnClickLiser, var type: Int, var opinions: String) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // Type 1 is read-only: the static text view shows opinions, the input field is hidden, and
        // both bottom buttons are hidden too, leaving the top close icon as the way out.
        if (type == 1) {
            findViewById<TextView>(R.id.tv_content).visibility=View.VISIBLE
            findViewById<EditText>(R.id.et_content).visibility=View.GONE
            findViewById<TextView>(R.id.tv_one).text = "驳回原因"
            findViewById<RTextView>(R.id.tv_close).visibility=View.GONE
            findViewById<RTextView>(R.id.tv_commite).visibility=View.GONE
            findViewById<RTextView>(R.id.tv_commite).text = "再次提交"
            findViewById<TextView>(R.id.tv_content).text=opinions
        } else {
            findViewById<TextView>(R.id.tv_content).visibility=View.GONE
            findViewById<EditText>(R.id.et_content).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_one).text = "请填写申请原因"
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<RTextView>(R.id.tv_close).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                dismiss()

            }
        })
        findViewById<RTextView>(R.id.tv_commite).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // A null Editable becomes an empty string, so the emptiness check below covers
                // both cases.
                var contetn=findViewById<EditText>(R.id.et_content).text?.toString()?:""
                // Empty input shows a short toast and returns without calling either listener, so
                // the dialog stays open for another try.
                if (TextUtils.isEmpty(contetn)){
                    ToastUtils.showShort("请输入申请理由")
                    return
                }
                if (onclicks != null) {
                    onclicks.onClickLister(contetn)
                }
                // This optional listener runs after the constructor callback, and both receive the
                // same text.
                onclick?.onClickLister(contetn)
                dismiss()
            }
        })

    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_before_exam
    }

    /**
     * Caps the dialog at 90% of the window width; on a 1080 px wide window that is 972 px.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getWindowWidth(context) * 0.9f).toInt()
    }

    /**
     * Read only when submit is tapped, so a listener set after the dialog is shown still receives
     * the text.
     */
    private var onclick: OnClickLiser? = null
    fun setOnClickLiser(onclick: OnClickLiser) {
        this.onclick = onclick
    }

    interface OnClickLiser {
        fun onClickLister(content: String)
    }
}
