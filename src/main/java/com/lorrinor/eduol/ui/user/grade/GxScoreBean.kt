/*
 * Holds one student's score record for a course in an exam batch, with per-part scores and
 * online/offline proportions; it implements Serializable so instances can be written out with Java
 * serialization.
 */
package com.lorrinor.eduol.ui.user.grade

import java.io.Serializable

/**
 * Score fields are typed Any with default 0, so callers must check their runtime type before doing
 * arithmetic; videoLiveScore is the only mutable field.
 */
data class GxScoreBean(
    val collegeId: String,
    val courseProperty: Int,
    val courseType: Int,
    val dlId: Int,
    val examBatchId: Int,
    val examBatchKcName: String,
    val examType: Int,
    val finalTestScore: Any = 0,
    val id: String,
    val knowledgeScore: Any = 0,
    val offlineProp: Int,
    val offlineScore: Any = 0,
    val onlineProp: Int,
    val onlineScore: Any = 0,
    val pacificShowScore: Any = 0,
    val pass: Int,
    val phaseTestScore: Any = 0,
    val recordTime: Long,
    val simulationPracticeScore: Any = 0,
    val studentId: String,
    val subCourseId: Int,
    val subCourseKcName: String,
    val totalScore: Any = 0,
    val validState: Int,
    val videoScore: Any = 0,
    var videoLiveScore : Any = 0,
) : Serializable
