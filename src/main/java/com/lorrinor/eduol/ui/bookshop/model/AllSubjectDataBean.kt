/*
 * Read-only subject record; as a data class, equality compares all eight fields.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class AllSubjectDataBean(
    val courseId: Int,
    val dlId: Int,
    val flag: Int,
    val id: Int,
    val name: String,
    val state: Int,
    val type: String,
    val value: String
)
