/*
 * Describes one chapter question as an immutable, Serializable data class, so instances can go
 * through Java serialization.
 */
package com.lorrinor.eduol.data.model.question

import java.io.Serializable

/**
 * Options a through g are separate non-null Strings, and no property has a default.
 */
data class ChapterQuestionData(
    val a: String,
    val analyzeWord: String,
    val b: String,
    val c: String,
    val chapterId: Int,

    val d: String,
    val e: String,
    val f: String,
    val flag: Int,
    val g: String,

    val id: Int,
    val isSituation: Int,
    val obAnswer: String,
    val questionTitle: String,
    val questionTypeId: Int,
    val score: Int,
    val state: Int,
    val subAnswer: String
)  : Serializable
