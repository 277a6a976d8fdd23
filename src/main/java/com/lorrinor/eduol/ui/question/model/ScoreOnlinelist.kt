/*
 * Holds one course score record for a student. It carries mixed String and Int identifiers, paired
 * plain and import-prefixed Int scores, and a nested list of ScoreOnlinelistX entries.
 */
package com.lorrinor.eduol.ui.question.model

/**
 * Data-class equality and copy cover every property, including the list. No property is nullable,
 * so every value must be supplied.
 */
data class ScoreOnlinelist(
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
    val scoreOnlinelist: List<ScoreOnlinelistX>,
    val semester: Int,
    val simulationPracticeScore: Int,
    val studentId: String,
    val subCourseId: Int,
    val subCourseName: String,
    val videoScore: Int,
    val videoTeachScore: Int
)
