/*
 * Immutable record of sixteen read-only fields describing one item, with equality, hashing and
 * copy generated from all of them.
 */
package com.lorrinor.eduol.data.model.user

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
    val keshi: Int,
    val orderIndex: Int,
    val picUrl: String,
    val price: Int,
    val xkwMoneyPercent: Int
)
