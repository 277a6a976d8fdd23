/*
 * Address record whose fields are all read-only except isDefault, which can be changed after
 * construction.
 */
package com.lorrinor.eduol.ui.bookshop.model

import java.io.Serializable

/**
 * Implements java.io.Serializable, so instances can go through Java object serialization.
 */
data class AddressDataBean(
    val address: String,
    val areaCode: String,
    val cityCode: String,
    val detailAddress:String,
    val dlId: Int,
    val id: Int,
    var isDefault: Int,
    val name: String,
    val phone: String,
    val provinceCode: String,
    val streetCode: String,
    val userId: Int
) :Serializable
