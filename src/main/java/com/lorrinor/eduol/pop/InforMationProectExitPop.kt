/*
 * Shows a centred confirmation popup with back and exit buttons: exit dismisses and then calls the
 * listener's onExitClick, while back only dismisses.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R

class InforMationProectExitPop(context: Context, onClick: OnClickListener) : CenterPopupView(context) {
    var onClick: OnClickListener

    init {
        this.onClick = onClick
    }

    override fun onCreate() {
        super.onCreate()
        val rtBack: RTextView = findViewById(R.id.rtBack)
        val rtExit: RTextView = findViewById(R.id.rtExit)
        rtExit.setOnClickListener {
            // The callback runs after the dismiss finishes, so the caller acts only once the popup
            // is gone.
            dismissWith {
                onClick.onExitClick()
            }
        }
        rtBack.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_infor_mation_proect_exit
    }

    interface OnClickListener {
        fun onExitClick()
    }
}
