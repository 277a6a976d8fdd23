/*
 * Response wrapper whose data payload is a plain String beside code and message, all read-only.
 */
package com.lorrinor.eduol.data.model.question

data class OnlineExamTimeDataBean(
    val code: String,
    val data: String,
    val message: String
)
