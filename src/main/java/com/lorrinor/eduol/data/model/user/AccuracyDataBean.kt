/*
 * Immutable serializable record of study statistics: question counts, lists of daily correct rates
 * and times, learning-day counts, and Double totals for correctness and time.
 */
package com.lorrinor.eduol.data.model.user

import java.io.Serializable

data class AccuracyDataBean(
        val allQuestionNum: Int,
        val correctRateList: List<CorrectRate>,
        val learnDay: Int,
        val timeList: List<Time>,
        val totalCorrect: Double,
        val allLearnDay: Int,
        val totalAllTime: Double,
        val allTotalQuestionNum: Int,//总的 历史总共做了多少题
        val allTotalCorrect: Double,
        val totalTime: Double
) : Serializable
