/*
 * Holds one course record as an immutable value, with four untyped lists.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class StuCourse(
    val childrens: List<Any>,
    val credit: Int,
    val id: Int,
    val items: List<Any>,
    val name: String,
    val questions: List<Any>,
    val requireFaqNum: Int,
    val videos: List<Any>,
    val wrongNum: Int,
    val cost: Int,
    val wrongQuestionIds: String
)
