/*
 * Holds one bookshop item's course, pricing and picture fields as an immutable value. Implementing
 * Serializable lets the whole object go through Java serialization, so every field type must stay
 * serializable.
 */
package com.lorrinor.eduol.ui.bookshop.model

import java.io.Serializable

data class Items (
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
):Serializable
