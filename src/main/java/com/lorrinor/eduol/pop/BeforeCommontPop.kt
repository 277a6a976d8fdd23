/*
 * Reuses the announcement layout to show HTML text with a "don't show again" checkbox tied to the
 * account and examBatchName. On confirm, it saves the flag if the box is ticked, then calls click
 * with the confirm view, then dismisses. The content root is capped at 350 dp, while the popup
 * itself may take the full window height and 86% of its width.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.blankj.utilcode.util.SPUtils
import com.lorrinor.eduol.shangyan.AbScreenUtils
import com.lorrinor.eduol.widget.XRichText

class BeforeCommontPop(context: Context, var content: String, var examBatchName: String, var click: View.OnClickListener) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val llRoot: ConstraintLayout = findViewById(R.id.llRoot)
        // dp2px converts 350 dp to pixels for this device, which limits the root below the
        // window-height maximum.
        llRoot.setMaxHeight(AbScreenUtils.dp2px(context, 350f))
        val contents: XRichText = findViewById(R.id.tvContent)
        contents.text = Html.fromHtml(content)
        val tvDouwn: RTextView = findViewById(R.id.tvDouwn)
        tvDouwn.setOnClickListener {
            val cbShow: CheckBox = findViewById(R.id.cbShow)
            if (cbShow.isChecked) {
                // The key joins the account and batch name, so the account u1 with batch B2 stores
                // u1B2 = true.
                SPUtils.getInstance().put(BaseApplication.getAccount() + examBatchName, true)
            }
            if (click != null) {
                // The listener runs before dismiss, so the popup is still showing when it is
                // called.
                click?.onClick(findViewById<RTextView>(R.id.tvDouwn))
            }
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_announcement_layout
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.getWindowHeight(context)
    }

    override fun getMaxWidth(): Int {
        // Same 0.86 ratio as AnnouncementPop: a 720 px window gives 619 px.
        return (XPopupUtils.getWindowWidth(context) * 0.86f).toInt()
    }
}
