/*
 * On click, lists the fragment's childList in a choice popup; the picked entry's text goes into
 * edCoserName, and the id of the entry at the same index in children becomes childrenId.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.view.View
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.pop.BaseChoicePop
import com.lorrinor.eduol.ui.user.degree.bean.ChildrenBean

/**
 * 证书选择
 */
internal class CoserNameClickListener(private val fragment: SubmiteResourceFragment) : View.OnClickListener {


    override fun onClick(v: View?) {
        XPopup.Builder(fragment.context).asCustom(BaseChoicePop(fragment.activity!!, "证书"
                , fragment.childList, object : BaseChoicePop.SimpleCallBackWithData<Int> {
            override fun onCallBack(t: Int) {
                fragment.requireView().findViewById<TextView>(R.id.edCoserName).text = fragment.childList[t].toString()
                // The single index t reads both childList and children, so the two lists must
                // match in order and length.
                fragment.childrenId = fragment.children[t].id
            }
        })
        ).show()
    }
}
