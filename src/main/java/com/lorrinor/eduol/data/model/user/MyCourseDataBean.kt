/*
 * Serializable wrapper holding a code, a Data list and an untyped message.
 */
package com.lorrinor.eduol.data.model.user

import java.io.Serializable

data class MyCourseDataBean(
    val code: String,
    val data: List<Data>,
    val message: Any
) : Serializable
