/*
 * Holds one immutable record of integer settings, mostly fields named is..., alongside id and
 * dlId; implementing java.io.Serializable lets whole instances be written and restored by Java
 * object serialization.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Each field is a plain Int, so the type does not limit flags to two values; data class equality
 * and copy cover all twenty-five fields.
 */
data class ShowExerciseX(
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
) : Serializable
