/*
 * Serializable record of a question count, a Float rate and a date string.
 */
package com.lorrinor.eduol.data.model.user

import java.io.Serializable

data class CorrectRate(
        val allQuestionNum: Int,
        val correctRate: Float,
        val date: String
) : Serializable
