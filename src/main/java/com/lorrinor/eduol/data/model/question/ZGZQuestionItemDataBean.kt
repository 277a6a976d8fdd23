/*
 * Holds an integer code, a message and a text payload.
 */
package com.lorrinor.eduol.data.model.question

data class ZGZQuestionItemDataBean(
    val code: Int,
    val data: String,
    val message: String
)
