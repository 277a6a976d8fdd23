/*
 * Shows a centered popup with a message, a close icon, a close button and a confirm button. Both
 * close controls only dismiss. Confirm first calls the listener passed to the constructor, then
 * the optional one set through setOnClickLiser, and then dismisses. The width is capped at 90% of
 * the window.
 */
package com.lorrinor.eduol.ui.user.beforeexam

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R

class BeforeExamWrronPop(
    context: Context,
    var content: String,
    var click: OnClickLiser
) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * An optional second listener. It runs after the constructor's click and stays null unless
     * setOnClickLiser is called.
     */
    private var onclick: OnClickLiser? = null

    private fun initView() {
        // This local TextView hides the content property, so this.content is the string the popup
        // was given.
        var content = findViewById<TextView>(R.id.tv_content)
        content.text = this.content
        val close = findViewById<ImageView>(R.id.iv_close)
        close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<RTextView>(R.id.tv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<RTextView>(R.id.tv_commite).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (click != null) {
                    click!!.onClickLister()
                }
                onclick?.onClickLister()
                dismiss()
            }


        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_before_exam_wrron
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 90% of the window width; for example, a window 1080 px wide gives a
        // maximum of 972 px.
        return (XPopupUtils.getWindowWidth(getContext()) * .9f).toInt()
    }

    fun setOnClickLiser(onclick: OnClickLiser){
        this.onclick=onclick
    }

    interface OnClickLiser {
        fun onClickLister()
    }

}
