/*
 * Holds the same sixteen fields as Item in a separate type, so an ItemX never equals an Item even
 * with identical values.
 */
package com.lorrinor.eduol.data.model.user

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
