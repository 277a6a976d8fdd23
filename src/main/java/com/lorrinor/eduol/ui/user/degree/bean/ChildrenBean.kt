/*
 * Immutable data record that serves as the element type of DegreeApplyCondition.children; it is
 * Serializable, so Java serialization can write it whole.
 */
package com.lorrinor.eduol.ui.user.degree.bean

import java.io.Serializable

data class ChildrenBean(
    val degreeApplyId: Int,
    val desc: String,
    val dlid: Int,
    val id: Int,
    val level: Int,
    val name: String,
    val orderindex: Int,
    val pid: Int,
    val recordtime: String,
    val score: Int
) : Serializable
