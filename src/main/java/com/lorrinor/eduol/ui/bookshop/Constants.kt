/*
 * Holds the Chinese display strings for bookshop orders: short state labels, order-prefixed state
 * labels, an automatic-cancellation notice and a one-textbook order summary.
 */
package com.lorrinor.eduol.ui.bookshop

class Constants {
    companion object {

        const val STATE_0 = "未付款"
        const val STATE_1 = "待发货"
        const val STATE_2 = "待收货"
        const val STATE_3 = "已取消"
        const val STATE_4 = "已完成"
        const val STATE_5 = "支付成功"

        const val ORDER_STATE_0 = "订单未付款"
        const val ORDER_STATE_1 = "订单待发货"
        const val ORDER_STATE_2 = "订单待收货"
        const val ORDER_STATE_3 = "订单已取消"
        const val ORDER_STATE_4 = "订单已完成"

        const val ORDER_CANCEL_INFO = "未在付款时间内支付，订单自动取消"

        const val ORDER_INFO = "此订单包含1门教材"
    }
}
