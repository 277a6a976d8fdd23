/*
 * Holds one video record's fields as read-only values, so a changed record comes from the
 * generated copy and equality compares every property.
 */
package com.lorrinor.eduol.data.model.common

/**
 * Each property is non-nullable, so whatever builds it must supply all of them; duration,
 * totalTime and upLoadTime are Strings, unlike the Int watchTime.
 */
data class Video(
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
        val materiaProper: String,
        val orderIndex: Int,
        val paperId: Int,
        val percent: Int,
        val playedCount: Int,
        val preheatStatus: Int,
        val questionLibId: Int,
        val rating: Int,
        val state: Int,
        val subCourseId: Int,
        val thumbUrl: String,
        val totalTime: String,
        val upLoadTime: String,
        val upShow: Int,
        val videoTitle: String,
        val videoType: Int,
        val videoUrl: String,
        val watchTime: Int,
        val xteacherId: Int
)
