package com.lorrinor.eduol.ui.user.baokao.model

/**
 * 描述：报考的实际科目条目
 */
data class ExamEntry(
    val applyExamCycle: String,
    val applyExamEndTime: String,
    val applyExamStartTime: String,
    val examAddressId: Int,
    val examAddressName: String,
    val examBatchId: Int,
    val examBatchName: String,
    val examCost: Double,
    val examCycle: String,
    val examEndTime: String,
    val examStartTime: String,
    val id: Int,
    val subCourseId: Int,
    val subCourseName: String
)
