/*
 * Immutable value holder for one student application record, with class, college, major and exam
 * details, old and new major scores, state, times and nested course lists.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class StudentApplyInfoDataBean(
    val changeCourse: @JvmSuppressWildcards ArrayList<ArrayList<ChangeCourse>>,
    val className: String,
    val collegeName: String,
    val cour: Int,
    val examBatchName: String,
    val examDate: String,
    val gxCourses: List<GxCourse>,
    val majorName: String,
    val majorPlan: String,
    val newMajorCour: Double,
    val oldMajorCour: Double,
    val oldMajorName: String,
    val publicMes: String,
    val reason: String,
    val recordTime: String,
    val serialNumber: String,
    val state: Int,
    val stuName: String,
    val studentTitle: String,
    val subCourseName: String,
    val processTime:String
)
