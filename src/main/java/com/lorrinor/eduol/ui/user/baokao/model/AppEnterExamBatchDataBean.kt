/*
 * Immutable record of one exam batch, holding names, date strings, integer ids and counts, a state
 * code, and its SignupExamLog list.
 */
package com.lorrinor.eduol.ui.user.baokao.model

/**
 * Each property is non-null and has no default, so every value must be given when constructing it.
 */
data class AppEnterExamBatchDataBean(
    val allExamAdressName: String,
    val allSubCourseName: String,
    val applyCycle: String,
    val applyEndTime: String,
    val applyExamNum: Int,
    val applyStartTime: String,
    val dlId: Int,
    val examAllotStartTime: String,
    val examDate: String,
    val examDateId: Int,
    val haveExamNum: Int,
    val id: Int,
    val name: String,
    val signupExamLogList: List<SignupExamLog>,
    val state: Int
)
