/*
 * Flat immutable record of one video entry's ids, counters, timing values, URLs and titles, with
 * no behaviour of its own.
 */
package com.lorrinor.eduol.data.model.question

/**
 * Being a data class, its equals, hashCode and copy cover every field; timing is split between Int
 * fields such as begTime and watchTime and String fields such as duration and lastTime.
 */
data class AppSwitchCourseDataBeanVideoX(
    val begTime: Int,
    val breakPoin: String,
    val chapterId: Int,
    val courseId: Int,
    val coursewareUrl: String,
    val coursewareUrlName: String,
    val diggDown: Int,
    val diggUp: Int,
    val dlId: Int,
    val duration: String,
    val id: Int,
    val introduction: String,
    val lastTime: String,
    val materiaProper: String,
    val orderIndex: Int,
    val paperId: Int,
    val percent: Int,
    val playedCount: Int,
    val preheatStatus: Int,
    val questionLibId: Int,
    val rating: Int,
    val recordId: Int,
    val spaceTime: Int,
    val state: Int,
    val subCourseId: Int,
    val thumbUrl: String,
    val totalTime: String,
    val upLoadTime: String,
    val upShow: Int,
    val userId: Int,
    val validTime: String,
    val videoTitle: String,
    val videoType: Int,
    val videoUrl: String,
    val watchTime: Int,
    val xteacherId: Int
)
