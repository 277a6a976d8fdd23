/*
 * Holds one sub-course record and its student list as a Serializable data class, so it can be
 * passed around whole, with equals, hashCode and copy generated from the constructor properties.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

/**
 * score, showCheck and ischeckBox are var with defaults (-1.0, false, false), so callers may omit
 * them and change them later; changing them also changes equality.
 */
data class SubCourse(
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
        var score: Double = -1.0,
        var showCheck: Boolean = false,
        var ischeckBox: Boolean = false,
        val unitOpinions: String,
        val opinions: String,
        val delayedExamState: Int
): Serializable
