/*
 * Serializable data record for one degree-application condition, with the same scalar fields as
 * ChildrenBean plus a list of ChildrenBean entries.
 */
package com.lorrinor.eduol.ui.user.degree.bean

import java.io.Serializable

data class DegreeApplyCondition(
    val degreeApplyId: Int,
    val desc: String,
    val dlid: Int,
    val id: Int,
    val level: Int,
    val name: String,
    val orderindex: Int,
    var children: List<ChildrenBean>,
    val pid: Int,
    val recordtime: String,
    val score: Int
) : Serializable
