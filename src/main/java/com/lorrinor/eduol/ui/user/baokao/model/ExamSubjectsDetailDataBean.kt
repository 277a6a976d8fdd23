/*
 * Carries one exam subject's details as fixed values: application and exam times as strings,
 * costs, state flags, and the selected and available exam addresses.
 */
package com.lorrinor.eduol.ui.user.baokao.model

/**
 * As a data class, its equality and copy cover all eighteen constructor properties.
 */
data class ExamSubjectsDetailDataBean(
    val allExamCost: Int,
    val applyExamEndTime: String,
    val applyExamStartTime: String,
    val applyExamStuNum: Int,
    val dlId: Int,
    val examAddressId: Int,
    val examAddressList: List<ExamAddress>,
    val examAddressName: String,
    val examBatchId: Int,
    val examCost: Float,
    val examCycle: String,
    val examEndTime: String,
    val examStartTime: String,
    val overTimeState: Int,
    val id: Int,
    val state: Int,
    val subCourseId: Int,
    val subCourseName: String
)
