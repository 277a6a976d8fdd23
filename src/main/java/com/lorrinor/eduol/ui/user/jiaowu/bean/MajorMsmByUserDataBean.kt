/*
 * Holds one record that nests a Student value.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * Credit is a Double here, unlike the Int credit in MajorCourse.
 */
data class MajorMsmByUserDataBean(
    val account: String,
    val collegeName: String,
    val credit: Double,
    val flag: Boolean,
    val majorPlanName: String,
    val oldMajorId: Int,
    val oldMajorName: String,
    val student: Student
)
