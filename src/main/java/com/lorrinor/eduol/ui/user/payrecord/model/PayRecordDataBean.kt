/*
 * Immutable record value whose twenty-two constructor properties feed the generated equals,
 * hashCode, copy and toString, with a nested list of SubCourse entries.
 */
package com.lorrinor.eduol.ui.user.payrecord.model

import java.io.Serializable

/**
 * Serializing this object also serializes subCourseList, so it fails unless SubCourse and the
 * list's runtime class are Serializable.
 */
data class PayRecordDataBean(
    val account: String,
    val btime: String,
    val config: String,
    val courseId: Int,
    val credit: Int,
    val dlId: Int,
    val etime: String,
    val id: Int,
    val itemImg: String,
    val itemsId: Int,
    val kcname: String,
    val majorId: Int,
    val majorPlanId: String,
    val orderID: String,
    val pCourseId: Int,
    val payState: Int,
    val picUrl: String,
    val price: Int,
    val progress: Int,
    val state: Int,
    val subCourseId: Int,
    val subCourseList: List<SubCourse>
) : Serializable
