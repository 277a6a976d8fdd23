/*
 * Shows a fixed-content centered popup from the dialog_xianxiabaokao_message layout and takes no
 * data. Tapping its back icon dismisses it.
 */
package com.lorrinor.eduol.ui.user.jiaowu.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R
import kotlinx.android.synthetic.main.dialog_xianxiabaokao_message.view.*

class XianxiaBaokao(context: Context) : CenterPopupView(context) {



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_xianxiabaokao_message
    }


    override fun initPopupContent() {
        super.initPopupContent()

        backImageView.setOnClickListener {
            dismiss()
        }
    }


}
