/*
 * One entry of ResultExaminationMesDataBean.result; every field is non-null, and data-class
 * equality compares all of them.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class ResultX(
    val applyEndTime: String,
    val applyExamNum: Int,
    val applyStartTime: String,
    val dlId: Int,
    val examAllotStartTime: String,
    val examDateId: Int,
    val haveExamNum: Int,
    val id: Int,
    val name: String,
    val state: Int,
)
