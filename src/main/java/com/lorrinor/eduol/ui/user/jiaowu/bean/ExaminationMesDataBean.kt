/*
 * Wraps one required ResultExaminationMesDataBean under a result property.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class ExaminationMesDataBean(
    val result: ResultExaminationMesDataBean
)
