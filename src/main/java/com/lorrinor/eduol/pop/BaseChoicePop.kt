/*
 * A bottom sheet that shows dataList in a wheel and reports the selected index, not the string.
 * Cancel only dismisses. Confirm dismisses first and then calls callBack with the wheel's current
 * position. The sheet's height is 37% of the app screen height.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.widget.wheelview.widget.WheelView

class BaseChoicePop(context: Context, var title: String, var dataList: List<String>, var callBack: SimpleCallBackWithData<Int>) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title

        findViewById<WheelView>(R.id.viewWheel).setData(dataList)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_true).setOnClickListener {
            // dismissWith runs the block after the popup is dismissed, so the caller acts once the
            // sheet is gone.
            dismissWith {
                // The callback fires only when the list is non-empty, so an empty wheel never
                // reports a position.
                if (this.callBack != null && this.dataList != null && this.dataList.size > 0) {
                    this.callBack.onCallBack(findViewById<WheelView>(R.id.viewWheel).getCurrentPosition())
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_base_choice
    }

    override fun getPopupHeight(): Int {
        // Example: a 2000 px screen gives 2000 × 0.37 = 740 px.
        return (ScreenUtils.getAppScreenHeight() * 0.37f).toInt()
    }

    /**
     * The type parameter does not affect onCallBack, which always receives the Int index.
     */
    interface SimpleCallBackWithData<Any> {
        fun onCallBack(t: Int)
    }
}
