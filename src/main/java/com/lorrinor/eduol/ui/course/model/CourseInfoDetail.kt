/*
 * Immutable value type for course details; equality, hashing and copy() cover all nineteen
 * constructor properties.
 */
package com.lorrinor.eduol.ui.course.model

/**
 * Every property is non-null, so a value must be supplied for each one at construction.
 */
data class CourseInfoDetail(
    val bxid: Int,
    val config: String,
    val courseClassType: String,
    val courseId: Int,
    val courseService: String,
    val courseValue: String,
    val description: String,
    val disPrice: Int,
    val dlId: Int,
    val id: Int,
    val kcValid: Int,
    val kcname: String,
    val keshi: Int,
    val picUrl: String,
    val price: Int,
    val subCourseId: Int,
    val teacherId: Int,
    val descriptionUrl: String,
    val teacherName: String
)
