/*
 * Wraps a response's code and message strings; only data is var, so its DataBean can be
 * reassigned.
 */
package com.lorrinor.eduol.data.model.question

data class JudgeLastSingleExerciseDataBean(
    val code: String,
    val message: String,
    var data: DataBean
)
