/*
 * Bundles order fields with a list of SubCoursee, which is itself Serializable so the whole order
 * serializes.
 */
package com.lorrinor.eduol.ui.course.model

import java.io.Serializable

data class ZKOrderDataBean(
        val num: Int,
        val payNo: String,
        val projectId: Int,
        val subCourse: List<SubCoursee>
) : Serializable
