/*
 * Immutable value of integer ids and counts plus name, type and value strings; generated equality
 * compares every field.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class GxMajorMajorByDlIdDataBean(
    val courseId: Int,
    val dlId: Int,
    val flag: Int,
    val id: Int,
    val name: String,
    val passCredit: Int,
    val state: Int,
    val type: String,
    val value: String
)
