/*
 * Holds one question record as an immutable Kotlin data class, with no behaviour beyond the
 * members the compiler generates.
 */
package com.lorrinor.eduol.data.model.question

/**
 * Every property is a non-null val, so a caller must supply a value for each constructor
 * parameter. The generated equals, hashCode, copy and toString use all of them, so two instances
 * are equal only when every field matches. chapterIds is typed List<Any>, so its elements get no
 * type check.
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
        val flag: Int,
        val flags: String,
        val g: String,
        val id: Int,
        val ids: String,
        val isPublic: Int,
        val isSituation: Int,
        val materiaProper: String,
        val obAnswer: String,
        val orderIndex: Int,
        val paperId: Int,
        val paperQuestionId: Int,
        val paperQuestionOrderIndex: Int,
        val questionTitle: String,
        val questionTypeId: Int,
        val questionTypeName: String,
        val recordTime: String,
        val same: String,
        val score: Int,
        val situationDataContent: String,
        val situationDataId: Int,
        val state: Int,
        val subAnswer: String,
        val subCourseId: Int
)
