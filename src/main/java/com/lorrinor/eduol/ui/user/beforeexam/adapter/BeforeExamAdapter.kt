/*
 * Binds each exam batch record to a list row, showing its name, its application window split over
 * two lines and four course counts, each followed by the same unit suffix.
 */
package com.lorrinor.eduol.ui.user.beforeexam.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.beforeexam.bean.BeforeExamBean

class BeforeExamAdapter(var context: Context, layoutResId: Int, data: List<BeforeExamBean>) : BaseQuickAdapter<BeforeExamBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BeforeExamBean) {
        helper.setText(R.id.tv_examBatchName,
                item.examBatchName.toString())
        helper.setText(R.id.tv_signTime,
                "${item.applyStartTime} 至\n${item.applyEndTime}"
        )
        // The counts are not wired in index order: count1 fills tv_no_exam_number, count3 fills
        // tv_apply_postpone_number and count2 fills tv_exam_number. Check the view ids before
        // reordering them.
        helper.setText(R.id.tv_no_exam_number,
                "${item.count1}门"
        )
        helper.setText(R.id.tv_apply_postpone_number,
                "${item.count3}门"
        )
        helper.setText(R.id.tv_total_number,
                "${item.totalCount}门"
        )
        helper.setText(R.id.tv_exam_number,
                "${item.count2}门"
        )
    }
}
