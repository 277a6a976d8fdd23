/*
 * Carries one order's delivery record: courier and express contacts, status fields, addresses,
 * times and a list of timed tracking entries.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class PostageInfoDataBean(
    val courier: String,
    val courierPhone: String,
    val deliverystatus: Int,
    val expName: String,
    val expPhone: String,
    val expSite: String,
    val issign: String,
    val list: List<PostageInfoItem>,
    val number: String,
    val orderId: String,
    val receivingAddress: String,
    val takeTime: String,
    val type: String,
    val updateTime: String
)
