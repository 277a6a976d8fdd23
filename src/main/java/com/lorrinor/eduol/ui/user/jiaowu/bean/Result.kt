/*
 * Data-class payload of RebuildSubCourseDataBean.result, holding the major's details plus its
 * SubCourse list.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class Result(
    val className: String,
    val collegeName: String, // 大学名字
    val majorPlan: String, // 专业计划
    val majorName: String, // 专业名称
    val state: Int,
    val subCourses: List<SubCourse>
)
