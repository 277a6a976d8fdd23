/*
 * Immutable result pairing a student and studentId with a majorPlanId, its major courses and the
 * student's courses.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class GxMajorByDlIdDataBean(
    val flag: Boolean,
    val majorCourse: List<MajorCourse>,
    val majorPlanId: String,
    val state: Int,
    val stuCourse: List<StuCourse>,
    val student: Student,
    val studentId: String
)
