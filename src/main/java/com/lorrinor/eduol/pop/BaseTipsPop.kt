/*
 * A centered tips dialog that shows cotent with a confirm button and two close controls.
 * hideCancel hides both the text close button and the icon close button. Only the close controls
 * dismiss the dialog. Confirm just forwards the tv_commite view to click and leaves the dialog
 * open.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R

class BaseTipsPop(context: Context, var hideCancel: Boolean, var cotent: String, var click: View.OnClickListener) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_base_tips
    }

    private fun initView() {
        if (hideCancel) {
            // Hidden controls still get listeners below, but as GONE views they cannot be tapped.
            findViewById<RTextView>(R.id.tv_close).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_content).text = cotent
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<RTextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        // Confirm does not dismiss, so the caller's listener must close the popup if needed.
        findViewById<RTextView>(R.id.tv_commite).setOnClickListener {
            if (click != null) {
                click?.onClick(findViewById<RTextView>(R.id.tv_commite))
            }
        }
    }


}
