/*
 * Immutable, Serializable subset of sub-course fields, used as the element type of
 * ZKOrderDataBean's subCourse list.
 */
package com.lorrinor.eduol.ui.course.model

import java.io.Serializable

data class SubCoursee(
        val credit: Int,
        val examTime: String,
        val passScore: Int,
        val pigUrl: String,
        val price: Float,
        val subCourseId: Int,
        val subCourseName: String
) : Serializable
