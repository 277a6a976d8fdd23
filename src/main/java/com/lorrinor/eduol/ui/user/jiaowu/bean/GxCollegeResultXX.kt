/*
 * Holds one college record as the root of a tree: gxCollegeList holds GxCollegeXX records, whose
 * own lists hold GxCollegeXXX.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * As a data class, its equals, hashCode and copy cover all nineteen properties.
 */
data class GxCollegeResultXX(
    val code: String,
    val collegeState: Int,
    val dlId: Int,
    val fullName: String,
    val gxCollegeList: List<GxCollegeXX>,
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
    val showExercise: ShowExerciseXXX,
    val state: Int,
    val subjectPrice: Int,
    val trainIds: String
)
