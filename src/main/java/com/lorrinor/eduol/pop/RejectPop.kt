/*
 * Shows a centered popup with the given content text and a close icon that dismisses it.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R

class RejectPop(context: Context, var content: String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_reject
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClosesuggest).setOnClickListener(View.OnClickListener { dismiss() })
        findViewById<RTextView>(R.id.rtv_content).text = content
    }

    /**
     * Caps the popup at 86% of the window height, e.g. a 2000 px window gives a maximum of 1720
     * px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .86f).toInt()
    }
}
