/*
 * Holds a fixed set of integer settings as one immutable value, with no logic of its own.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * No property has a default, so every constructor call must supply all of them; the generated
 * equals, hashCode and copy act on every property.
 */
data class ShowExercise(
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
