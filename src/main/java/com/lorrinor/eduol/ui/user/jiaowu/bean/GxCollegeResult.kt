/*
 * Mirrors GxCollege field for field, but gxCollegeList holds GxCollege items and showExercise is a
 * ShowExerciseX, so a result, its colleges and their GxCollegeX children form three nested levels.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class GxCollegeResult(
    val code: String,
    val collegeState: Int,
    val dlId: Int,
    val fullName: String,
    val gxCollegeList: List<GxCollege>,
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
    val showExercise: ShowExerciseX,
    val state: Int,
    val subjectPrice: Int,
    val trainIds: String
)
