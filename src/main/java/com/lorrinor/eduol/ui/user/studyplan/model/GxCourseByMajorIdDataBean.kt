package com.lorrinor.eduol.ui.user.studyplan.model

import java.io.Serializable

/**
 * Serializable, like Row, so StudyPlanFragment can keep it in its arguments.
 */
data class GxCourseByMajorIdDataBean(
    val childrens: List<Any>,
    val id: Int,
    val items: List<Any>,
    val name: String,
    val questions: List<Any>,
    val requireFaqNum: Int,
    val videos: List<Any>,
    val wrongNum: Int,
    val wrongQuestionIds: String,
    val majorPlanId: Long
) : Serializable
