/*
 * Holds one course record as an immutable data class of integer and string fields plus five nested
 * lists, with equals, hashCode, toString and copy generated from every constructor property.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java object serialization. Writing one
 * succeeds only if each list object and each of its elements in childrens, gxCollegeResult, items,
 * questions and videos is also serializable; otherwise NotSerializableException is thrown. Every
 * property is non-null, so Kotlin callers must supply all of them.
 */
data class Course(
    val allQuestionNum: Int,
    val chapterTestExamNum: Int,
    val checkboxNum: Int,
    val childrens: List<Children>,
    val collectNum: Int,
    val colligationScore: Int,
    val correctNum: Int,
    val correctRate: Int,
    val course: Int,
    val courseId: Int,
    val courseProperty: String,
    val didQuestionNum: Int,
    val dlId: Int,
    val examCount: Int,
    val examDate: String,
    val examScore: Int,
    val examTime: Int,
    val freeDays: Int,
    val gxCollegeResult: List<GxCollegeResultX>,
    val iconCls: String,
    val iconUrl: String,
    val id: Int,
    val isProper: Int,
    val items: List<ItemX>,
    val judgeNum: Int,
    val level: Int,
    val logo: String,
    val name: String,
    val noteNum: Int,
    val orderIndex: Int,
    val orderState: Int,
    val percent: Int,
    val pid: Int,
    val questions: List<QuestionX>,
    val radioNum: Int,
    val registEndDate: String,
    val requireColligationScore: Int,
    val requireExamNum: Int,
    val requireFaqNum: Int,
    val requireQuestionNum: Int,
    val shortAnswerNum: Int,
    val shortName: String,
    val state: Int,
    val tag: String,
    val totalDuration: String,
    val totalTime: String,
    val type: Int,
    val uncertaintyNum: Int,
    val videoPercent: Int,
    val videoTeachPercent: Int,
    val videoTeachWatchNum: Int,
    val videoTotalTime: Int,
    val videos: List<VideoX>,
    val weight: Int,
    val wrongNum: Int,
    val wrongQuestionIds: String
) : Serializable
