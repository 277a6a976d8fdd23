/*
 * Immutable record of six ids, where only collegeId is a String.
 */
package com.lorrinor.eduol.data.model.user

data class SaveUserDataBean(
    val collegeId: String,
    val courseId: Int,
    val dlId: Int,
    val id: Int,
    val majorId: Int,
    val userId: Int
)
