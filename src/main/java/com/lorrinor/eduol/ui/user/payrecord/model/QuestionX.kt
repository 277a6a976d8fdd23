/*
 * Holds one question record as an immutable data class; every property is required and non-null,
 * so an instance can only be built once each value is supplied.
 */
package com.lorrinor.eduol.ui.user.payrecord.model

import java.io.Serializable

/**
 * Equality, hashCode, copy and toString come from all constructor properties, and Java
 * serialization of an instance also requires each element in chapterIds to be serializable at
 * runtime, since List<Any> does not enforce it.
 */
data class QuestionX(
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
) : Serializable
