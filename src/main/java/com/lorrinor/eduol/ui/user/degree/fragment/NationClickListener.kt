/*
 * On click, hides the keyboard for both name fields and lists the strings held in dataList's
 * element in a choice popup; the picked string is shown in tvNation.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.lorrinor.eduol.R
import com.lorrinor.eduol.pop.BaseChoicePop

import kotlin.jvm.internal.Ref

/**
 * 民族
 */
internal class NationClickListener(private val fragment: SubmiteResourceFragment,  private val dataList: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        KeyboardUtils.hideSoftInput(fragment.requireView().findViewById<EditText>(R.id.edCompellation))
        KeyboardUtils.hideSoftInput(fragment.requireView().findViewById<EditText>(R.id.edCompellationName))
        // dataList is a Ref.ObjectRef, so its element is read at click time, and the callback
        // reads it again by index; whatever list it holds then is what is shown and picked from.
        XPopup.Builder(fragment.context).asCustom(BaseChoicePop(fragment.activity!!, "民族"
                , dataList.element as List<String>, object : BaseChoicePop.SimpleCallBackWithData<Int> {
            override fun onCallBack(t: Int) {

                fragment.requireView().findViewById<TextView>(R.id.tvNation).text = (dataList.element as List<*>)[t].toString()
            }
        })
        ).show()
    }
}
