/*
 * Holds one record's fields as a Serializable data class, so that a whole record can be passed
 * through Java serialization, for instance between screens.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

/**
 * Only score and payState are var, so only they can change after construction. Score defaults to
 * -1.0 when not supplied, and both opinion strings default to empty.
 */
data class RecordListBean(
    val applyReason: String,
    val applyType: Double,
    val confirmExamApplyId: Double,
    val dlId: Double,
    val examAfterState: Double,
    val examBatchId: Double,
    val id: Int,
    val orderId: String,
    val passState: Int,
    val processTime: String,
    val processUserId: String,
    val recordTime: String,
    val signUpType: Double,
    val studentId: String,
    val subCourseId: Double,
    val unitProcessTime: String,
    val unitProcessUserId: String,
    val examBatchName: String,
    val confirmState: Int,
    val subCourseName: String,
    val examType: Int,
    var score: Double = -1.0,
    val state: Int,
    val applyTime: String,
    val unitOpinions: String = "",
    val opinions: String = "",
    val unitState: Int,
    var payState: Int
):Serializable
