/*
 * Immutable record of one college as fifteen non-null fields without defaults, so constructing it
 * needs a value for every field.
 */
package com.lorrinor.eduol.data.model.user

data class GxCollegeNoLoginDataBean(
    val code: String,
    val collegeState: Int,
    val dlId: Int,
    val fullName: String,
    val id: String,
    val level: Int,
    val logo: String,
    val mainLogo: String,
    val majorIds: String,
    val name: String,
    val pid: String,
    val recordTime: String,
    val seniorityIds: String,
    val state: Int,
    val trainIds: String
)
