/*
 * Holds one record of student, course, application, payment and processing fields as an immutable
 * value; it has no behaviour of its own beyond what a Kotlin data class generates.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

/**
 * Every property is a non-null Int or String. Data class equality and copy() cover all 31
 * properties, and Serializable allows instances to go through Java object serialization.
 */
data class ListBean(
val affirmState: Int,
val affirmStateName: String,
val applyReason: String,
val applyTime: String,
val applyType: Int,
val confirmExamApplyId: Int,
val confirmState: Int,
val dlId: Int,
val examAfterState: Int,
val examType: Int,
val id: Int,
val opinions: String,
val orderId: String,
val passState: Int,
val payState: Int,
val payStateName: String,
val paySum: Int,
val processTime: String,
val processUserId: String,
val recordTime: String,
val score: Int,
val signUpType: Int,
val state: Int,
val studentId: String,
val studentName: String,
val subCourseId: Int,
val subCourseName: String,
val unitOpinions: String,
val unitProcessTime: String,
val unitProcessUserId: String,
val unitState: Int
):Serializable
