/*
 * Holds one question: four option texts, the answer, an analysis, answer counts and rates, and a
 * linked video.
 */
package com.lorrinor.eduol.data.model.question

import java.io.Serializable

/**
 * Java serialization of this object also serializes video, so VideoBean must be Serializable;
 * video is the only reassignable field.
 */
data class QuestionBean(
        val a: String,
        val analyzeWord: String,
        val answerCorrectCount: Int,
        val answerWrongCount: Int,
        val answeredCount: Int,
        val b: String,
        val c: String,
        val chapterId: Int,
        val correctRate: Double,
        val d: String,
        val flag: Int,
        val id: Int,
        val isSituation: Int,
        val obAnswer: String,
        val orderIndex: Int,
        val questionTitle: String,
        val questionTypeId: Int,
        val score: Double,
        val state: Int,
        var video: VideoBean,
        val videoId: Int
):Serializable
