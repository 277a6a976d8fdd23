/*
 * Read-only data class holding one college record, with its nested GxCollege list, that can be
 * serialized whole through Java serialization.
 */
package com.lorrinor.eduol.ui.user.payrecord.model

import java.io.Serializable

/**
 * All eighteen constructor properties feed the generated equals, hashCode and copy, so two results
 * match only if their gxCollegeList contents match too.
 */
data class GxCollegeResult(
    val code: String,
    val collegeState: Int,
    val dlId: Int,
    val fullName: String,
    val gxCollegeList: List<GxCollege>,
    val gxDomain: String,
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
    val subjectPrice: Int,
    val trainIds: String
):Serializable {
}
