/*
 * Carries the same sixteen fields, names and types as Item but is a separate type, so an Item and
 * an ItemX never compare equal.
 */
package com.lorrinor.eduol.data.model.question

data class ItemX(
    val banxingType: Int,
    val banxingTypeName: String,
    val bigPicUrl: String,
    val config: String,
    val courseid: Int,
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
    val xkwMoneyPercent: Int
)
