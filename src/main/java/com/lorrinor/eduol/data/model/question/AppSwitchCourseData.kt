/*
 * Immutable record pairing an id and name with its child entries.
 */
package com.lorrinor.eduol.data.model.question

data class AppSwitchCourseData(
    val childrens: List<AppSwitchCourseDataChildren>,
    val id: Int,
    val materiaProperName: String
)
