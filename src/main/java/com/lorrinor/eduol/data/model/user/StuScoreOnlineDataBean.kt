/*
 * Wraps a StuScoreOnlineData list with a String code and an untyped message.
 */
package com.lorrinor.eduol.data.model.user

data class StuScoreOnlineDataBean(
    val code: String,
    val data: List<StuScoreOnlineData>,
    val message: Any
)
