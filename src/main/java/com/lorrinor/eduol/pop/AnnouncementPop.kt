/*
 * Shows an HTML announcement in a centered popup that may grow to the full window height and 86%
 * of its width. When the confirm button is tapped, it stores a per-account flag if the checkbox is
 * ticked. It then sets FRISTAPPAnnouncement to false and dismisses.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.CheckBox
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.blankj.utilcode.util.SPUtils
import com.lorrinor.eduol.widget.XRichText

class AnnouncementPop(context: Context, var content: String) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        val contents: XRichText = findViewById(R.id.tvContent)
        // Html.fromHtml turns the markup in content into styled text before it is shown.
        contents.text = Html.fromHtml(content)
        val tvDouwn: RTextView = findViewById(R.id.tvDouwn)
        tvDouwn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val cbShow: CheckBox = findViewById(R.id.cbShow)
                if (cbShow.isChecked()) {
                    // The key is the account plus "Announcement", so the account u1 stores
                    // u1Announcement = true.
                    SPUtils.getInstance().put(BaseApplication.getAccount() + "Announcement", true)
                }
                // This runs whether or not the box is ticked, so the shared flag is cleared on
                // every confirm.
                SPUtils.getInstance().put("FRISTAPPAnnouncement", false)
                dismiss()
            }
        })
    }

    // 最大高度为Window的高度
    protected override fun getMaxHeight(): Int {
        return XPopupUtils.getWindowHeight(getContext())
    }

    // 最大宽度为Window的0.86
    protected override fun getMaxWidth(): Int {
        // Example: a 1080 px window gives 1080 × 0.86 = 928.8, which toInt truncates to 928.
        return (XPopupUtils.getWindowWidth(getContext()) * 0.86f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_announcement_layout
    }
}
