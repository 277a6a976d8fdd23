/*
 * Centered XPopup dialog that asks the user to pick an answering mode, with the prompt and the
 * second button's label chosen by type. Each button reports a fixed code through
 * onItemViewClickListener and then closes the popup.
 */
package com.lorrinor.eduol.ui.question

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener

class QuestionTypeTipPop(val mContext: Context,
                         var type:Int = 1,
                         val onItemViewClickListener: OnItemViewClickListener<Int>)
    : CenterPopupView(mContext) {
    // type：1 知识点测评，2 章节练习

    override fun onCreate() {
        super.onCreate()
        // Types other than 1 and 2 leave the layout's own text in place.
        if (type==1){
            findViewById<TextView>(R.id.textView).setText("请选择知识点测评的做题模式")
            findViewById<RTextView>(R.id.startTextView).setText("忽略做对的")
        }else if(type==2){
            findViewById<TextView>(R.id.textView).setText("请选择章节练习的做题模式")
            findViewById<RTextView>(R.id.startTextView).setText("继续做题")
        }

        // Restart reports 1 and start reports 2, and the callback runs before dismiss.
        findViewById<RTextView>(R.id.restartTextView).setOnClickListener {
            onItemViewClickListener.onItemViewClick(1)
            dismiss()
        }
        findViewById<RTextView>(R.id.startTextView).setOnClickListener {
            onItemViewClickListener.onItemViewClick(2)
            dismiss()
        }
    }

    /**
     * The width and height limits equal the window size, so the popup is bounded only by the
     * screen.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowWidth(mContext)
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.getWindowHeight(mContext)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.question_type_tip_layout
    }
}
