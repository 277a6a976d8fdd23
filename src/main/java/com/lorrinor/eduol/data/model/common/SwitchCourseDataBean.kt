/*
 * Groups an id, name and url into one immutable value with generated equality.
 */
package com.lorrinor.eduol.data.model.common

data class SwitchCourseDataBean(
        val id: Int,
        val name: String,
        val url: String
)
