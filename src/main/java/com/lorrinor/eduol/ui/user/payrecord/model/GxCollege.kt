/*
 * Holds one college record as an immutable Serializable data class; gxCollegeList nests GxCollegeX
 * entries, which must also be serializable for the whole object to serialize.
 */
package com.lorrinor.eduol.ui.user.payrecord.model

import java.io.Serializable

data class GxCollege(
    val code: String,
    val collegeState: Int,
    val dlId: Int,
    val fullName: String,
    val gxCollegeList: List<GxCollegeX>,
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
):Serializable
