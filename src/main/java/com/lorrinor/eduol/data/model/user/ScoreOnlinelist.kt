/*
 * Immutable value record of one student's scores in one sub-course: an overall score plus separate
 * Float component scores.
 */
package com.lorrinor.eduol.data.model.user

data class ScoreOnlinelist(
    val collegeId: String,
    val courseProperty: String,
    val courseType: String,
    val dlId: Int,
    val id: String,
    val orderIndex: Int,
    val periodId: String,
    val score: Float,
    val scoreOnlinelist: List<Any>,
    val studentId: String,
    val subCourseId: Int,
    val subCourseName: String,
    val videoTeachScore: Int,
    val phaseTestScore:Float,
    val finalTestScore:Float,
    val videoScore:Float,
    val knowledgeScore:Float,
    val simulationPracticeScore:Float,
    val onlineTestScore:Float,
    val pacificShowScore:Float
)
