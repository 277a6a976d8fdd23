/*
 * Holds one chapter's practice figures as a record of read-only properties: counts of questions by
 * type, scores, rates, exam and video statistics, and nested lists of child entries, questions and
 * videos.
 */
package com.lorrinor.eduol.data.model.question

/**
 * As a data class, its equals, hashCode, copy and toString cover every constructor property,
 * including the three nested lists. No property is nullable, so building one needs a value for
 * each. Dates and wrongQuestionIds stay as raw strings and are not parsed here.
 */
data class SigPracticeDataChildren(
    val allQuestionNum: Int,//试题总数
    val chapterTestExamNum: Int,
    val checkboxNum: Int,
    val childrens: List<SigPracticeDataChildrenQuestionX>,
    val collectNum: Int,
    val colligationScore: Int,
    val correctRate: Int,
    val courseProperty: String,
    val didQuestionNum: Int,
    val dlId: Int,
    val examCount: Int,
    val examDate: String,
    val examScore: Int,
    val examTime: Int,
    val freeDays: Int,
    val iconCls: String,
    val iconUrl: String,
    val id: Int,//chapterId
    val judgeNum: Int, // 判断题数量
    val level: Int,
    val name: String, // 章节名
    val noteNum: Int,
    val orderIndex: Int,
    val orderState: Int,
    val percent: Int,
    val pid: Int,
    val questions: List<SigQuestion>,// 子试题
    val radioNum: Int, // 单选题数量
    val registEndDate: String,
    val requireColligationScore: Int,
    val requireExamNum: Int,
    val requireFaqNum: Int,
    val requireQuestionNum: Int,
    val shortAnswerNum: Int,//简答题数量
    val shortName: String,
    val state: Int,
    val tag: String,
    val uncertaintyNum: Int,
    val videoPercent: Int,
    val videoTeachPercent: Int,
    val videoTeachWatchNum: Int,
    val videoTotalTime: Int,
    val videos: List<SigVideo>,
    val weight: Int,
    val wrongNum: Int,//错题数量
    val wrongQuestionIds: String
)
