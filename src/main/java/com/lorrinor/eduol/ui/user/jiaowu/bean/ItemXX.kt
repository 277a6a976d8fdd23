/*
 * Holds the same 21 properties as ItemX, but as a separate type the two never compare equal.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * Every property is non-null with no default, so each must be supplied at construction.
 */
data class ItemXX(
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
)
