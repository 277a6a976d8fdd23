/*
 * Binds each string as a numbered step, with rows numbered from 1 and a divider line between
 * steps.
 */
package com.lorrinor.eduol.ui.user.degree

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R

class DegreeApplyAdpter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.setText(R.id.tvDegreeDes, item)
        helper.setText(R.id.tvDegreeTime, (helper.adapterPosition + 1).toString())
        // The flag passed to setGone means visible, so only the last row hides its line; with 3
        // items, rows 0 and 1 show it.
        if (helper.adapterPosition == data.size-1){
            helper.setGone(R.id.viewLine,false)
        } else {
            helper.setGone(R.id.viewLine,true)
        }
    }
}
