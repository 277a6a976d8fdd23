/*
 * Pairs a list with an integer total; only majorName stays reassignable.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

data class ConfirmDataToTotalMoneyBean(
    val list: List<ListBean>,
    val totalMoney: Int,
    var majorName: String
) : Serializable
