package com.lorrinor.eduol.data.model.user

import java.io.Serializable

//子课程
data class SubCourse(
        val childrens: List<Any>,
        val courseProperty: String,
        val id: Int,
        val name: String,
        val orderState: Int,
        val questions: List<Any>,
        val requireFaqNum: Int,
        val videos: List<Any>,
        val wrongNum: Int,
        val wrongQuestionIds: String
) : Serializable
