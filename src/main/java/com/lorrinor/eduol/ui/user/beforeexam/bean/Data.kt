/*
 * Holds nine values; all are strings, times and total_amount included, except the integer
 * remaining.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

data class Data(
    val channel_id: String,
    val counter_url: String,
    val merchant_no: String,
    val order_create_time: String,
    val order_efficient_time: String,
    val out_order_no: String,
    val pay_order_no: String,
    val remaining: Int,
    val total_amount: String
) : Serializable
