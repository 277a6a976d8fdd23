/*
 * Holds one course record as an immutable data class.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * The four list properties are typed List<Any>, so callers must cast their elements before use.
 */
data class MajorCourse(
    val childrens: List<Any>,
    val credit: Int,
    val id: Int,
    val items: List<Any>,
    val name: String,
    val pid: Int,
    val questions: List<Any>,
    val requireFaqNum: Int,
    val videos: List<Any>,
    val wrongNum: Int,
    val wrongQuestionIds: String
)
