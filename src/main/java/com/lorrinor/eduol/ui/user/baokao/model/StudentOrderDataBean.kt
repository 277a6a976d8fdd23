/*
 * Holds one student's order: its ids, exam entries and total exam cost.
 */
package com.lorrinor.eduol.ui.user.baokao.model

data class StudentOrderDataBean(
    val allExamCost: Double,
    val examEntryList: List<ExamEntry>,
    val orderId: String,
    val studentId: String
)
