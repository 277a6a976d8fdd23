/*
 * Binds each MajorPlanBean to one item_major_plan row, showing course name, credit, process
 * assessment and credit recognition as text.
 */
package com.lorrinor.eduol.ui.user.majorplan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R

class MajorPlanAdapter(data:MutableList<MajorPlanBean>):BaseQuickAdapter<MajorPlanBean, BaseViewHolder>(R.layout.item_major_plan,data) {
    override fun convert(helper: BaseViewHolder, item: MajorPlanBean?) {
        // Throws if the adapter ever passes a null item, because of the non-null assertion.
        helper.setText(R.id.tv_courseName,item!!.subCourseName.toString())
        helper.setText(R.id.tv_courseNumber,item.credit.toString())
        helper.setText(R.id.tv_assess,item.processAssessment.toString())
        helper.setText(R.id.tv_scoreCheck,item.creditRecognition.toString())
    }

}
