package com.lorrinor.eduol.data.model.user

/**
 * Carries every field of GxCollegeNoLoginDataBean plus gxCollegeList; data-class equality also
 * compares that list's entries in order.
 */
data class GxCollegeResult(
    val code: String,
    val collegeState: Int,
    val dlId: Int,
    val fullName: String,
    val gxCollegeList: List<GxCollege>,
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
