/*
 * Opens a date-picker popup on click and writes the chosen date into the fragment's
 * edcertificateDate text view as year-month-day.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.view.View
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.widget.wheelview.widget.DatePicker

/**
 * 入学时间
 */
internal class CertificateDateClickListener(private val fragment: SubmiteResourceFragment) : View.OnClickListener {


    override fun onClick(v: View?) {
        XPopup.Builder(fragment.context).asCustom(DatePicker(fragment.activity!!, "入学时间"
                , object : DatePicker.OnDatePickedListener {
            override fun onDatePicked(Y: Int, M: Int, D: Int) {
                // Months and days below 10 get a leading zero, so 2020, 3, 7 becomes 2020-03-07;
                // the year is written unchanged.
                var month = if (M >= 10) M.toString() else "0$M"
                var day = if (D >= 10) D.toString() else "0$D"
                fragment.requireView().findViewById<TextView>(R.id.edcertificateDate).text = "$Y-$month-$day"
            }
        })
        ).show()
    }
}
