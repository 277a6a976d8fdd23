package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 *
 * * 学员所在学习中心考试计划列表
 */
data class ResultExaminationMesDataBean(
    val collegeName: String,
    val result: List<ResultX>,
    val title: String
)
