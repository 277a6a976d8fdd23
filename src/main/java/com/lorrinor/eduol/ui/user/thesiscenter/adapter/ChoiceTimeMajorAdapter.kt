/*
 * Binds each ListTimesBean to the single text view RtimeMajor, showing either a time range or a
 * major name, chosen by the stat mode passed at construction.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.thesiscenter.model.ListTimesBean

class ChoiceTimeMajorAdapter(context: Context?, layoutResId: Int, data: List<ListTimesBean>, var stat: Int) : BaseQuickAdapter<ListTimesBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ListTimesBean) {
        // A stat of 1 shows bTime and eTime joined by a dash, for example 9 and 11 become "9-11";
        // any other stat shows majorName instead.
        if (1 == stat) {
            helper!!.setText(R.id.RtimeMajor, item.bTime.toString() + "-" + item.eTime)
        } else {
            helper!!.setText(R.id.RtimeMajor, item.majorName.toString())
        }
    }
}
