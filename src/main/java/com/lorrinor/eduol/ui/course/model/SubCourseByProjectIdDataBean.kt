/*
 * Holds one sub-course's exam, pricing and scoring details; every property is read-only except
 * isCheck, which starts false and can change after construction, and Serializable lets instances
 * go through Java serialization.
 */
package com.lorrinor.eduol.ui.course.model

import java.io.Serializable

data class SubCourseByProjectIdDataBean(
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
        val price: Float,
        val score: Int,
        val subCourseId: Int,
        val subCourseName: String,
        var isCheck: Boolean = false //是否选中
) : Serializable
