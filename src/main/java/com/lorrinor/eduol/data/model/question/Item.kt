/*
 * Immutable holder for one item record with text, numeric and picture-URL fields; as a data class
 * it compares and hashes by all sixteen values.
 */
package com.lorrinor.eduol.data.model.question

data class Item(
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
    val keshi: Int, //课时
    val orderIndex: Int,
    val picUrl: String,
    val price: Int,
    val xkwMoneyPercent: Int
)
