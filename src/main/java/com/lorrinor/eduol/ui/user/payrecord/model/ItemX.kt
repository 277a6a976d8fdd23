/*
 * Immutable value holding one item's fields. As a data class, its equals, hashCode, copy and
 * toString all use the twenty-one constructor properties.
 */
package com.lorrinor.eduol.ui.user.payrecord.model

import java.io.Serializable

/**
 * Every property is an Int or a String, so Java serialization of this class needs no other
 * Serializable type.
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
) : Serializable
