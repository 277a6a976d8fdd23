/*
 * Holds one college record as immutable values, with its child colleges as GxCollegeX items in
 * gxCollegeList and its exercise settings in showExercise; as a data class it gets value-based
 * equals, hashCode and copy.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * Every property is declared non-null, so Kotlin code reading these fields does no null checks.
 */
data class GxCollege(
    val code: String,
    val collegeState: Int,
    val dlId: Int,
    val fullName: String,
    val gxCollegeList: List<GxCollegeX>,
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
    val showExercise: ShowExercise,
    val state: Int,
    val subjectPrice: Int,
    val trainIds: String
)
