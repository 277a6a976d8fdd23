package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable
import java.util.ArrayList

/***
 * @Description: 零售书籍订单详情
 */
data class BookDetailDataBean(
    val address: String,
    val amount: Int,
    val book: Book,
    val comment: ArrayList<CommentX>,
    val commentTime: String,
    val endTime: String,
    val expressNum: String,
    val id: Int,
    val itemId: Int,
    val kcValid: Int,
    val kcname: String,
    val orderNo: String,
    val pay: String,
    val payNo: String,
    val payTime: String,
    var payType: Int=-1,
    val payWay: Int,
    val picUrl: String,
    val price: Int,
    val priceSum: Int,
    val productType: Int,
    val receivingTime: String,
    val recipientName: String,
    val recipientPhone: String,
    val recordTime: String,
    val remarks: String,
    val shipWay: Int,
    val state: Int,
    val user: User,
    val userId: Int
) : Serializable
