/*
 * Shows a centered message popup with a title, body text and a confirm button. The button label
 * defaults to 提交审核 unless confirmButtonName is given. When the popup content is set up, initView
 * fills the texts and binds the back, cancel and confirm taps.
 */
package com.lorrinor.eduol.ui.user.jiaowu.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import kotlinx.android.synthetic.main.dialog_common_middle_message.view.*

class CommonMiddleMessageDialog(context: Context,
                                private val title: String,
                                private val  content: String,
                                private val  isCancel: Boolean,
                                private val  itemChildClickListener: OnItemViewClickListener<String>,
                                private val  confirmButtonName: String = "提交审核",
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_middle_message
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initData()
    }

    private fun    initView(){
        titleTextView.setText(title)
        contentTextView.setText(content)
        // The back icon and the cancel text both only dismiss the popup.
        backImageView.setOnClickListener {
            dismiss()
        }

        cancelTextView.setOnClickListener {
            dismiss()
        }

        comfirmTextView.setText(confirmButtonName)

        // Calls the listener with -1. Unlike cancel, this does not dismiss the popup, so it stays
        // open after the listener returns.
        comfirmTextView.setOnClickListener {
            itemChildClickListener.onItemViewClick(-1)
        }
    }

    private fun    initData(){
    }
}
