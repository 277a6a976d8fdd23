/*
 * Holds one grade record of percentage, count and identity fields, whose functions list roots the
 * Function, Child and ChildX tree.
 */
package com.lorrinor.eduol.ui.question.model

data class GradeDataBean(
    val dlId: Int,
    val finalTestCount: Int,
    val finalTestPercent: Int,
    val functions: List<Function>,
    val id: String,
    val knowledgePercent: Int,
    val majorId: Int,
    val majorPlanId: String,
    val name: String,
    val onlineTestPercent: Int,
    val pacificShowPercent: Int,
    val phaseTestCount: Int,
    val phaseTestPercent: Int,
    val score:Float,
    val recordTime: String,
    val simulationPracticePercent: Int,
    val state: Int,
    val subCourseId: Int,
    val subCourseName: String,
    val videoPercent: Int,
    val videoTeachPercent: Int,
    val year: Int
)
