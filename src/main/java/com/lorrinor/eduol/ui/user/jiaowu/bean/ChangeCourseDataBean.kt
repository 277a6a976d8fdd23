/*
 * Wraps a flag, a GxCourse list and a size stored apart from that list.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class ChangeCourseDataBean(
    val flag: Boolean,
    val gxCourses: List<GxCourse>,
    val size: Int
)
