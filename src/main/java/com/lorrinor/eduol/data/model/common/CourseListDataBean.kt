/*
 * Bundles a code and message with a list of Data entries.
 */
package com.lorrinor.eduol.data.model.common

data class CourseListDataBean(
    val code: String,
    val data: List<Data>,
    val message: String
)
