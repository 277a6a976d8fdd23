/*
 * Holds one item's fields as an immutable value object with no logic of its own.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * Equality, hashCode and copy cover all 21 non-null properties.
 */
data class ItemX(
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
