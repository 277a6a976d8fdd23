/*
 * Holds one exam sign-up record as read-only values: course, batch, address, room and seat, cost,
 * payment, order, and the apply and exam time windows.
 */
package com.lorrinor.eduol.ui.user.baokao.model

/**
 * Every property is required and non-null, so each must be supplied at construction; times stay
 * strings and examCost is an Int.
 */
data class SignupExamLog(
    val applyCycle: String,
    val applyExamEndTime: String,
    val applyExamStartTime: String,
    val collegeId: String,
    val dlId: Int,
    val examAddressId: Int,
    val examAddressName: String,
    val examAddressPlace: String,
    val examBatchId: Int,
    val examCost: Int,
    val examCycle: String,
    val examEndTime: String,
    val examEntryId: Int,
    val examRoomName: String,
    val examStartTime: String,
    val flag: Int,
    val id: Int,
    val orderId: String,
    val payType: Int,
    val recordTime: String,
    val seatNum: Int,
    val signUpExamStyle: Int,
    val state: Int,
    val studentId: String,
    val subCourseId: Int,
    val subCourseName: String
)
