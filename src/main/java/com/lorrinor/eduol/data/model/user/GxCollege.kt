/*
 * Holds one immutable college record of codes, names, logos, level and state values, with a nested
 * list of GxCollegeX entries.
 */
package com.lorrinor.eduol.data.model.user

/**
 * Every property is required, with no defaults, and the data class bases equality and copy() on
 * all sixteen properties, including the nested list.
 */
data class GxCollege(
        val code: String,
        val collegeState: Int,
        val dlId: Int,
        val fullName: String,
        val gxCollegeList: List<GxCollegeX>,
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
