/*
 * Holds one record of exam-registration fields for a sub-course as read-only, non-nullable values,
 * with no logic of its own beyond the members Kotlin generates for data classes.
 */
package com.lorrinor.eduol.ui.user.baokao.model

/**
 * The generated equals, hashCode and copy cover all 29 properties. Times and several ids are kept
 * as plain strings, with no parsing or checks.
 */
data class AppEnterExamSubCourseDataBean(
        val applyCycle: String,
        val applyExamEndTime: String,
        val applyExamStartTime: String,
        val collegeId: String,
        val dlId: Int,
        val examAddressId: Int,
        val examAddressName: String,
        val examAddressPlace: String,
        val examBatchId: Int,
        val examCost: Float,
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
        val studentNo: String,
        val subCourseId: Int,
        val subCourseName: String,
        val allowHaveTools:String,
        val attentionMatters:String
)
