/*
 * Holds a fixed set of integer settings as one immutable value, with no behaviour beyond what a
 * Kotlin data class generates.
 */
package com.lorrinor.eduol.ui.user.order.model

/**
 * Every property is a non-null Int in the primary constructor, so equals, hashCode, toString, copy
 * and the componentN functions cover all of them. The is-prefixed properties are Int, not Boolean,
 * so callers compare numbers.
 */
data class GxShowExercise(
    val dlId: Int,
    val faceRecognition: Int,
    val hasVisitorModel: Int,
    val id: Int,
    val isAppProject: Int,
    val isChangeProject: Int,
    val isKnowledgeAppraisal: Int,
    val isLearnShow: Int,
    val isOnlineTest: Int,
    val isOrderModel: Int,
    val isPracticeExercise: Int,
    val isPraxisApplyFor: Int,
    val isShowLogo: Int,
    val isShowSingleExercise: Int,
    val isStageTest: Int,
    val isSyntheticalTest: Int,
    val isThesisApplyFor: Int,
    val isVideoLearn: Int,
    val isZkKnowledgeAppraisal: Int,
    val isZkOnlineTest: Int,
    val isZkStageTest: Int,
    val isZkSyntheticalTest: Int,
    val iscollect: Int,
    val questionModel: Int,
    val verifyVideo: Int
)
