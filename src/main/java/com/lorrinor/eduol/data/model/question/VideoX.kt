/*
 * Holds one video record as immutable values, with generated equality, hashing, copy and
 * destructuring; no behaviour lives here.
 */
package com.lorrinor.eduol.data.model.question

/**
 * Every parameter is required and non-null, with no defaults, so building one needs all
 * twenty-nine values; duration, totalTime and upLoadTime are kept as text, not numbers.
 */
data class VideoX(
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
