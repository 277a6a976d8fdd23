/*
 * Describes one record of a taken paper with its score, correct count, times and state; it does
 * not implement Serializable.
 */
package com.lorrinor.eduol.data.model.question

    data class QuestionRecodeBean(
        val id: Int,
        var subCourseId: Int,
        var subcourseName: Int,
        var answerCorrectNum: Int,
        var examLogId: String,
        val paperName: String,
        val recordTime: String,
        val totalScore: Float,
        var state: Int,
        val ruleId: Int,
        var realTime: Long,

        )
