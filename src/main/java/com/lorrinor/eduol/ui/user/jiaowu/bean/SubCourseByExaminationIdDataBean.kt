/*
 * Holds one sub-course exam entry as immutable values: application and exam time windows, address,
 * batch, cost, applicant count and state code.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * As a data class, equals and hashCode compare all fourteen fields, and all four times are kept as
 * unparsed strings.
 */
data class SubCourseByExaminationIdDataBean(
    val applyExamEndTime: String,
    val applyExamStartTime: String,
    val applyExamStuNum: Int,
    val dlId: Int,
    val examAddressId: Int,
    val examAddressName: String,
    val examBatchId: Int,
    val examCost: Float,
    val examEndTime: String,
    val examStartTime: String,
    val id: Int,
    val state: Int,
    val subCourseId: Int,
    val subCourseName: String
)
