package com.lorrinor.eduol.ui.user.studyplan.model

/**
 * Unlike Row, this type is not Serializable, so it cannot go into a Bundle as is.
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
)
