/*
 * Immutable value holder for one course node: id, parent id, name, credit and counts.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * The list fields are typed List<Any>, so their elements need a cast before use.
 */
data class SubCourse(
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
