/*
 * Immutable college record whose fields are all non-null; as a data class, equals, hashCode and
 * copy use every constructor property.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Java serialization of this object also serializes its gxCollegeList and showExercise values.
 */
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
    val showExercise: ShowExercise,
    val state: Int,
    val subjectPrice: Int,
    val trainIds: String
) : Serializable
