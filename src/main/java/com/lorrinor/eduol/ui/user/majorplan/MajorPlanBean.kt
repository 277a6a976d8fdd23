/*
 * One teaching-plan course row as returned by the plan list API, Serializable so it can go into a
 * Bundle or Intent.
 */
package com.lorrinor.eduol.ui.user.majorplan

import java.io.Serializable

data class MajorPlanBean(
        val courseProperty: Int,
        val courseType: Int,
        val credit: Int,
        val creditRecognition: String,
        val majorPlanId: String,
        val processAssessment: String,
        val subCourseId: Int,
        val subCourseName: String
):Serializable
