/*
 * Immutable pair of num and payNo; the generated equality and hashing compare both fields.
 */
package com.lorrinor.eduol.ui.course.model

data class OpenSeniorItemsDataBean(
    val num: Int,
    val payNo: String
)
