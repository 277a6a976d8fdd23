/*
 * Holds the middle level of the college tree, with the same fields as GxCollegeResultXX except the
 * child and showExercise types.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * Every gxCollegeList element is an empty GxCollegeXXX, so child entries carry no data.
 */
data class GxCollegeXX(
    val code: String,
    val collegeState: Int,
    val dlId: Int,
    val fullName: String,
    val gxCollegeList: List<GxCollegeXXX>,
    val gxDomain: String,
    val id: String,
    val level: Int,
    val logo: String,
    val mainLogo: String,
    val majorIds: String,
    val name: String,
    val pid: String,
    val recordTime: String,
    val seniorityIds: String,
    val showExercise: ShowExerciseXX,
    val state: Int,
    val subjectPrice: Int,
    val trainIds: String
)
