/*
 * Immutable record of one exam registration: schedule strings, counts, ids, sign-up logs and
 * status flags.
 */
package com.lorrinor.eduol.ui.user.baokao.model

/**
 * Every property is non-null and read-only, so all values, including the log list, must be given
 * at construction.
 */
data class AppRegisterExamDataBean(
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
    val state: Int,
    //0不可发放准考证(默认),1可发放准考证
    val admissionTicket:Int
)
