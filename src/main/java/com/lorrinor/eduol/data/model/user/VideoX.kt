/*
 * Carries one video entry as an immutable value, grouping its course and chapter links, media
 * URLs, ratings and the user's viewing progress.
 */
package com.lorrinor.eduol.data.model.user

/**
 * Equality, hashCode, toString and copy use all 36 constructor properties. None is nullable or has
 * a default, so every value must be supplied when an instance is built.
 */
data class VideoX(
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
