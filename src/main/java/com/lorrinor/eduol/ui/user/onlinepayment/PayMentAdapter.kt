/*
 * Binds each ListBean row of the payment course list in BaseQuickAdapter's convert callback,
 * putting the course name, affirm-state name and pay sum as text into the row's views.
 */
package com.lorrinor.eduol.ui.user.onlinepayment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.beforeexam.bean.ListBean

class PayMentAdapter(layoutResId: Int, data: List<ListBean>) : BaseQuickAdapter<ListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ListBean) {
        helper.setText(R.id.item_tv_course_name, item.subCourseName)
        helper.setText(R.id.item_tv_course_test_type, item.affirmStateName)
        // paySum is converted with toString before it is shown as text.
        helper.setText(R.id.item_tv_course_price, item.paySum.toString())
    }
}
