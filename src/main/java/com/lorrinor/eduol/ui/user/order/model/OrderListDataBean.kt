/*
 * Holds one order's values as a Java-serializable record.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Only type is var; changing it changes equals and hashCode, so a stored hash no longer matches.
 */
data class OrderListDataBean(
    val address: String,
    val expressNum: String,
    val itemId: Int,
    val kcname: String,
    val orderNo: String,
    val pay: String,
    val picUrl: String,
    val priceSum: Float,
    val recipientName: String,
    val recipientPhone: String,
    val recordTime: String,
    val remarks: String,
    val shipWay: Int,
    val state: Int,
    var type: Int
):Serializable
