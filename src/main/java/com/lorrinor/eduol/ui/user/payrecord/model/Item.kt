/*
 * Read-only data class holding one item's course and price fields, serializable whole through Java
 * serialization.
 */
package com.lorrinor.eduol.ui.user.payrecord.model

import java.io.Serializable

/**
 * All twenty-one constructor properties feed the generated equals, hashCode and copy; price and
 * disPrice are Int, so they cannot hold fractional amounts.
 */
data class Item(
    val banxingType: Int,
    val banxingTypeName: String,
    val bigPicUrl: String,
    val body: String,
    val config: String,
    val courseAttrId: Int,
    val courseid: Int,
    val description: String,
    val disInfo: String,
    val disPrice: Int,
    val id: Int,
    val itemContent: String,
    val kcValid: Int,
    val kcname: String,
    val keshi: Int,
    val orderIndex: Int,
    val picUrl: String,
    val price: Int,
    val subCourseId: Int,
    val title: String,
    val xkwMoneyPercent: Int
):Serializable{
}
