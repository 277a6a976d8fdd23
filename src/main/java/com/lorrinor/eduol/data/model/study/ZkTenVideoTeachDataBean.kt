/*
 * Holds one immutable record of video teaching data with no logic of its own, so any parsing or
 * display happens in the code that builds or reads it.
 */
package com.lorrinor.eduol.data.model.study

/**
 * Every property is a non-null val, so equals, hashCode, toString and copy cover all twenty-four
 * fields, and each one must be supplied when the object is built.
 */
data class ZkTenVideoTeachDataBean(
    val bTime: String,
    val courseId: Int,
    val dlId: Int,
    val eTime: String,
    val id: Int,
    val msg_content: String,
    val msg_title: String,
    val notification_title: String,
    val recordUserId: Int,
    val recordVideoId: String,
    val recordVideoPwd: String,
    val roomId: String,
    val state: Int,
    val subCourseId: Int,
    val subCourseIdStr: String,
    val teacherName: String,
    val teacherPic: String,
    val title: String,
    val type: Int,
    val videoId: Int,
    val videoUrl: String,
    val watchNum: Int,
    val watchTime: Int,
    val xkwMoney: Int
)
