/*
 * Shows a centered popup with the constructor's content text in tvsuggest and a close icon that
 * dismisses it.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R

class SuggestPop(context: Context,
                 content: String) : CenterPopupView(context) {
    /**
     * The content parameter is not a property, so it is kept here for use in onCreate.
     */
    private var contents: String = content
    override fun getImplLayoutId(): Int {
        return R.layout.pop_suggest
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvsuggest).text = contents
        findViewById<ImageView>(R.id.ivClosesuggest).setOnClickListener(View.OnClickListener { dismiss() })
    }
}
