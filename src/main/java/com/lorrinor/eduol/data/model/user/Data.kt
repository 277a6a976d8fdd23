/*
 * Serializable data class carrying course, sub-course and video ids, names and URLs, plus a nested
 * list of UserCourseDetailsDataDean items.
 */
package com.lorrinor.eduol.data.model.user

import java.io.Serializable

/**
 * The last four fields are vars, so changing them after construction also changes equals and
 * hashCode.
 */
data class Data(
        val btime: String,
        val courseId: Int,
        val etime: String,
        val kcname: String,
        val picUrl: String,
        val subCourseId: Int,
        val progress: Int,
        val videoId: Int,
        val videoName: String,
        val videoUrl: String,
        val subCourseList: List<UserCourseDetailsDataDean>,
        var validStartTime: String,
        var validEndTime: String,
        var validstate: Int,
        var openCourseState: Int
) : Serializable
