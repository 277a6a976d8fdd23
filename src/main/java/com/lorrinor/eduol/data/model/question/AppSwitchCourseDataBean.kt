/*
 * Wraps a code and message around a list of AppSwitchCourseData entries.
 */
package com.lorrinor.eduol.data.model.question

data class AppSwitchCourseDataBean(
    val code: String,
    val data: List<AppSwitchCourseData>,
    val message: String
)
