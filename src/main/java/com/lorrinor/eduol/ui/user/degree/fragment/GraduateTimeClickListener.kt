/*
 * Handles a click on the graduation-time field by offering either the fragment's fixed endTime
 * terms or a free date picker, chosen by applyDegreeBean.isTiming being 1. The chosen text goes
 * into deGraduateTime, and applyDegreeBean must be non-null before the click.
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
 * 毕业时间
 */
internal class GraduateTimeClickListener(private val fragment: SubmiteResourceFragment) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (fragment.applyDegreeBean!!.isTiming == 1) {
            // Unlike the entrance-time listener, the keyboard is hidden only in this timed branch
            // and not before the date picker.
            KeyboardUtils.hideSoftInput(fragment.requireView().findViewById<EditText>(R.id.edAddresseeDetail))
            //定时指定学期
            var list = ArrayList<String>()

            // The popup shows each endTime value in map order, so the returned index lines up with
            // that same entry.
            fragment.endTime.forEach {
                list.add(it.value)
            }
            XPopup.Builder(fragment.context).asCustom(BaseChoicePop(fragment.activity!!, "毕业时间"
                    , list, object : BaseChoicePop.SimpleCallBackWithData<Int> {
                override fun onCallBack(t: Int) {
                    // The entry's key, rather than the label the user saw, is what ends up in the
                    // field.
                    fragment.requireView().findViewById<TextView>(R.id.deGraduateTime).text = fragment.endTime[t].key.toString()
                }
            })
            ).show()

        } else {
            //不定时
            XPopup.Builder(fragment.context).asCustom(
                    DatePicker(fragment.activity!!, "毕业时间", object : DatePicker.OnDatePickedListener {
                override fun onDatePicked(Y: Int, M: Int, D: Int) {
                    // Single-digit months and days are padded, so 2024, 6, 30 becomes 2024-06-30.
                    var month = if (M >= 10) M.toString() else "0$M"
                    var day = if (D >= 10) D.toString() else "0$D"
                    fragment.requireView().findViewById<TextView>(R.id.deGraduateTime).text = "$Y-$month-$day"
                }
            })
            ).show()
        }
    }
}
