/*
 * Shows a centred update dialog with the text from a VersionCodeBean and a download button that
 * calls the constructor listener. The dialog does not dismiss itself when download is tapped, so
 * closing it is left to the caller.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.common.VersionCodeBean

class DownLoadePop(context: Context, var content:VersionCodeBean, var onclick:OnClickListener) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvContent).text = content.content
        // The nested OnClickListener interface shadows View's inside this class, so the view
        // listener type has to be named in full here.
        findViewById<RTextView>(R.id.tvDouwn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (onclick != null) {
                    onclick.onClickDownListener()
                }
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_down_loade
    }

    private var onClick: OnClickListener? = null

    /**
     * Because the parameter is the nested interface, this overloads View.setOnClickListener rather
     * than overriding it.
     */
    fun setOnClickListener(onClick: OnClickListener) {
        this.onClick = onClick
    }

    interface OnClickListener {
        fun onClickDownListener()

    }
}
