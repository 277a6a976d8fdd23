/*
 * Holds one item's values in an immutable, non-null, Java-serializable record.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Equality, hashCode and copy cover all twenty-one properties, so two items with the same id but
 * other values are unequal.
 */
data class Items(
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
) : Serializable
