/*
 * Renders online-payment platform records as rows, each showing a formatted price, the record type
 * and a paid or unpaid label.
 */
package com.lorrinor.eduol.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.user.OnLinePaymentBean
import com.lorrinor.eduol.utils.MyUtils

/**
 * The passed list is handed to the base adapter as it is.
 */
class OrderZXPTAdapter(
    layoutResId: Int,
    data: List<OnLinePaymentBean.GxPlatformMap>
) :
    BaseQuickAdapter<OnLinePaymentBean.GxPlatformMap, BaseViewHolder>(
        layoutResId,
        data
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: OnLinePaymentBean.GxPlatformMap
    ) {
        // The amount is formatted by MyUtils.showPices, and that result is turned into text with
        // toString.
        helper.setText(
            R.id.item_price,
            MyUtils.showPices(item.money).toString()
        )
        helper.setText(R.id.item_type, item.type.toString())
        // Only state 1 counts as paid ("已支付"); any other value, including 0, shows unpaid ("未支付").
        if (item.state == 1) {
            helper.setText(R.id.item_pay_state, "已支付")
        } else {
            helper.setText(R.id.item_pay_state, "未支付")
        }
    }

}
