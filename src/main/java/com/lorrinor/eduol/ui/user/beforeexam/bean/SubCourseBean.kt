/*
 * Immutable Serializable data class with SubCourse's core fields, minus its mutable flags and
 * opinion fields.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

/**
 * score has no default here, so every caller must pass it.
 */
data class SubCourseBean(
    val bTime: String,
    val confirmExamApplyId: Int,
    val confirmState: Int,
    val dlId: Int,
    val eTime: String,
    val examType: Int,
    val id: Int,
    val passState: Int,
    val pickType: Int,
    val recordTime: String,
    val state: Int,
    val studentList: List<Student>,
    val subCourseId: Int,
    val subCourseName: String,
    val score: Double
): Serializable
