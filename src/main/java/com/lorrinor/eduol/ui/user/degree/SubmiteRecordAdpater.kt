/*
 * Shows each submitted-material record with a 1-based number, a review status and a formatted
 * time. The status comes first from unitState, and only a unitState of 1 looks at state.
 */
package com.lorrinor.eduol.ui.user.degree

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.degree.bean.SubmiteMaterialsInfoBean
import java.text.SimpleDateFormat
import java.util.Date

class SubmiteRecordAdpater(layoutResId: Int, data: List<SubmiteMaterialsInfoBean>) : BaseQuickAdapter<SubmiteMaterialsInfoBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: SubmiteMaterialsInfoBean) {
        helper!!.setText(R.id.tvDegreeTime, (helper.adapterPosition + 1).toString())

        // unitState 0 reads as under review and 2 as rejected; values outside those listed set no
        // status text.
        when (item.unitState) {
            0 ->
                helper.setText(R.id.tvState, "审核中")
            1 ->
                when (item.state) {
                    0 -> helper.setText(R.id.tvState, "审核中")
                    1 -> helper.setText(R.id.tvState, "已通过")
                    2 -> helper.setText(R.id.tvState, "驳回")
                }
            2 ->
                helper.setText(R.id.tvState, "驳回")
        }
        helper.setText(R.id.tvTime,stampToDate(item.recordTime))
    }

    /**
     * Treats lt as milliseconds since the epoch; for example, 0 formats in the device's default
     * time zone, so it shows 1970-01-01 00:00:00 only in UTC.
     */
    private fun stampToDate(lt: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(lt)
        return simpleDateFormat.format(date)
    }

}
