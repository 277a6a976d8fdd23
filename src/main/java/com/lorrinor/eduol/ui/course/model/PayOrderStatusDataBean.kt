/*
 * Holds one pay-order status record as a single immutable value with no logic of its own.
 */
package com.lorrinor.eduol.ui.course.model

/**
 * As a data class it gets generated equals, hashCode, toString and copy over all thirty
 * properties. None has a default or a nullable type, so every constructor call must supply each
 * one, and the time fields stay unparsed strings.
 */
data class PayOrderStatusDataBean(
    val allowHaveTools: String,
    val applyCycle: String,
    val applyExamEndTime: String,
    val applyExamStartTime: String,
    val collegeId: String,
    val dlId: Int,
    val examAddressId: Int,
    val examAddressName: String,
    val examAddressPlace: String,
    val examBatchId: Int,
    val examBatchName: String,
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
    val studentName: String,
    val studentNo: String,
    val subCourseId: Int,
    val subCourseName: String
)
