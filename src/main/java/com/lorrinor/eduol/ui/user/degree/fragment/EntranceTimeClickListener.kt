/*
 * Handles a click on the entrance-time field by hiding the keyboard, then offering either a fixed
 * list of terms or a free date picker, chosen by applyDegreeBean.isTiming. Either way the result
 * lands in edEntranceTime, and applyDegreeBean must already be set or the !! throws.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.lorrinor.eduol.R
import com.lorrinor.eduol.pop.BaseChoicePop
import com.lorrinor.eduol.widget.wheelview.widget.DatePicker

import java.util.ArrayList

/**
 * 入学时间
 */
internal class EntranceTimeClickListener(private val fragment: SubmiteResourceFragment) : View.OnClickListener {


    override fun onClick(v: View?) {
        KeyboardUtils.hideSoftInput(fragment.requireView().findViewById<EditText>(R.id.edAddresseeDetail))
        if (fragment.applyDegreeBean!!.isTiming == 1) {
            //定时指定学期
            var list = ArrayList<String>()
            // Only the values of the startTime entries are shown, and their order fixes the index
            // t that the popup hands back.
            fragment.startTime.forEach {
                list.add(it.value)
            }
            XPopup.Builder(fragment.context).asCustom(BaseChoicePop(fragment.activity!!, "入学时间"
                    , list, object : BaseChoicePop.SimpleCallBackWithData<Int> {
                override fun onCallBack(t: Int) {
                    // The index maps back to the same startTime entry, and its key, not its shown
                    // value, is written to the field.
                    fragment.requireView().findViewById<TextView>(R.id.edEntranceTime).text = fragment.startTime[t].key.toString()
                }
            })
            ).show()
        } else {
            //不定时
            XPopup.Builder(fragment.context).asCustom(DatePicker(fragment.activity!!, "入学时间"
                    , object : DatePicker.OnDatePickedListener {
                override fun onDatePicked(Y: Int, M: Int, D: Int) {
                    // Same zero padding as the other date fields, so 2021, 9, 1 gives 2021-09-01.
                    var month = if (M >= 10) M.toString() else "0$M"
                    var day = if (D >= 10) D.toString() else "0$D"
                    fragment.requireView().findViewById<TextView>(R.id.edEntranceTime).text = "$Y-$month-$day"
                }
            })
            ).show()
        }
    }
}
