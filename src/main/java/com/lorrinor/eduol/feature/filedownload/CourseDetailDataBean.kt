/*
 * Holds one course item's detail as a serializable bean, so a screen can fill its views from it
 * and pass the whole object to another activity inside an Intent extra.
 */
package com.lorrinor.eduol.feature.filedownload

import java.io.Serializable

data class CourseDetailDataBean(
    val banxingType: Int,
    val banxingTypeName: String,
    val bigPicUrl: String,
    val body: String,
    val config: String,
    val courseAttrId: Int,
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
    val title: String,
    val xkwMoneyPercent: Float,
    val description: String
) : Serializable
