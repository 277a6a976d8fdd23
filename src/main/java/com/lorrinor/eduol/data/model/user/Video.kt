/*
 * Holds one video's course, chapter, timing, rating and URL fields. As a data class, it gets
 * equals, hashCode, copy and toString over every constructor property.
 */
package com.lorrinor.eduol.data.model.user

/**
 * Every property is non-null and read-only. Unlike Time, it does not implement Serializable.
 * Timing values are mixed: duration and totalTime are Strings, while watchTime is Int.
 */
data class Video(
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
