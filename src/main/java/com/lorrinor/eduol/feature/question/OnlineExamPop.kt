/*
 * Centered popup that shows the content string given at construction and closes when its OK view
 * is tapped.
 */
package com.lorrinor.eduol.feature.question

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R

class OnlineExamPop(var content: String, context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_online_exam_pop
    }

    override fun onCreate() {
        super.onCreate()
        // content is read once here, so changing it after creation does not update the text.
        findViewById<TextView>(R.id.contentTextView).text = content
        findViewById<RTextView>(R.id.okRTextView).setOnClickListener { dismiss() }
    }
}
