/*
 * Immutable value type for one sub-course; all fourteen properties are non-null and take part in
 * equality, hashing and copy().
 */
package com.lorrinor.eduol.ui.course.model

data class SubCourse(
    val courseProperty: String,
    val courseType: String,
    val credit: Int,
    val examMonth: String,
    val examTime: String,
    val nextExamTime: String,
    val open: Int,
    val orderIndex: Int,
    val passScore: Int,
    val pigUrl: String,
    val price: Int,
    val score: Int,
    val subCourseId: Int,
    val subCourseName: String
)
