/*
 * Holds one immutable score record that ties a student, major and course to a total score,
 * per-category scores and a list of ScoreOnlinelist entries.
 */
package com.lorrinor.eduol.ui.question.model

/**
 * Each category score has a matching import-prefixed field; the data class derives equality,
 * hashCode and copy from every constructor property, and none of them accepts null.
 */
data class GradeScoreBean(
        val collegeId: String,
        val courseId: Int,
        val courseProperty: String,
        val courseType: String,
        val dlId: Int,
        val finalTestScore: Int,
        val id: String,
        val importFinalTestScore: Int,
        val importKnowledgeScore: Int,
        val importOnlineTestScore: Int,
        val importPacificShowScore: Int,
        val importPhaseTestScore: Int,
        val importSimulationPracticeScore: Int,
        val importVideoScore: Int,
        val knowledgeScore: Int,
        val majorId: Int,
        val majorName: String,
        val onlineTestScore: Int,
        val orderIndex: Int,
        val pacificShowScore: Int,
        val periodId: String,
        val phaseTestScore: Int,
        val score: Int,
        val scoreOnlinelist: List<ScoreOnlinelist>,
        val semester: Int,
        val simulationPracticeScore: Int,
        val studentId: String,
        val subCourseId: Int,
        val subCourseName: String,
        val videoScore: Int,
        val videoTeachScore: Int
)
