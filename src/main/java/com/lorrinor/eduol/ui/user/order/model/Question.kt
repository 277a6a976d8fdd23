/*
 * Holds one question record as an immutable value: its title, answers, analysis text or video,
 * paper and chapter placement, type, difficulty and answer statistics. Implementing Serializable
 * lets instances be written whole through Java object serialization.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Every property is non-null and has no default, so a caller must supply each one, and equals,
 * hashCode and copy cover them all. Serializing an instance succeeds only if the list held in
 * chapterIds and its elements are themselves Serializable.
 */
data class Question(
    val a: String,
    val analyzeVideoUrl: String,
    val analyzeWord: String,
    val answeredCount: Int,
    val ascription: String,
    val ascriptionName: String,
    val b: String,
    val c: String,
    val chapterId: Int,
    val chapterIds: List<Any>,
    val chapterName: String,
    val checkboxNum: Int,
    val collectionCount: Int,
    val correctRate: Int,
    val d: String,
    val difficulty: Int,
    val dlId: Int,
    val e: String,
    val error: String,
    val errorMsg: String,
    val examObAnswer: String,
    val f: String,
    val fileUrl: String,
    val flag: Int,
    val flags: String,
    val g: String,
    val id: Int,
    val ids: String,
    val isPublic: Int,
    val isSituation: Int,
    val judgeNum: Int,
    val materiaProper: String,
    val obAnswer: String,
    val orderIndex: Int,
    val paperId: Int,
    val paperQuestionId: Int,
    val paperQuestionOrderIndex: Int,
    val questionTitle: String,
    val questionTypeId: Int,
    val questionTypeName: String,
    val radioNum: Int,
    val recordTime: String,
    val same: String,
    val score: Int,
    val shortAnswerNum: Int,
    val situationDataContent: String,
    val situationDataId: Int,
    val state: Int,
    val subAnswer: String,
    val subCourseId: Int,
    val uncertaintyNum: Int
):Serializable
