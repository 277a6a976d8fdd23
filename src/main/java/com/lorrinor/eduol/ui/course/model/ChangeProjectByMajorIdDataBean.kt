/*
 * Holds one project's major, province and credit figures, with its sub-courses given three ways:
 * an id string, a SubCourse list and a count.
 */
package com.lorrinor.eduol.ui.course.model

data class ChangeProjectByMajorIdDataBean(
        val currentCredit: Int,
        val dlId: Int,
        val id: Int,
        val majorId: Int,
        val majorName: String,
        val name: String,
        val passCredit: Int,
        val projectName: String,
        val provinceId: Int,
        val subCourseIds: String,
        val subCourseList: List<SubCourse>,
        val subCourseNum: Int
)
