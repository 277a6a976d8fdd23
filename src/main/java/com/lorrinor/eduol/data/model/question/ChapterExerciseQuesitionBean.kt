/*
 * Carries one chapter's exercise data as an immutable data class with generated equals, hashCode
 * and copy.
 */
package com.lorrinor.eduol.data.model.question

/**
 * Not Serializable; childrens and items stay untyped List<Any>.
 */
data class ChapterExerciseQuesitionBean(
    val childrens: List<Any>,
    val id: Int,
    val isContinue: Int,
    val isProper: Int,
    val items: List<Any>,
    val name: String,
    val pid: Int,
    val questions: List<QuestionAboutRsBean.DataBean.QuestionListBean>,
    val requireFaqNum: Int,
    val videos: List<VideoBean>,
    val wrongNum: Int,
    val wrongQuestionIds: String,
    val questionCount: Int,
    val questionAllCount: Int,
    val seeResolution: Boolean,

    )
