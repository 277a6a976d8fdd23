/*
 * Holds one video viewing record as an immutable value: video, chapter, sub-course, user ids,
 * times and progress.
 */
package com.lorrinor.eduol.model

/**
 * Equality, hashing and copy compare all 19 non-null fields.
 */
data class VideoLog(
    val breakPoin: String,
    val chapterId: Int,
    val collegeId: String,
    val dlId: Int,
    val duration: String,
    val id: String,
    val percent: Int,
    val periodId: String,
    val recordTime: String,
    val studentId: String,
    val studyNum: Int,
    val subCourseName: String,
    val subcourseId: Int,
    val totalTime: Int,
    val userId: Int,
    val videoId: Int,
    val videoTitle: String,
    val videoUrl: String,
    val watchTime: Int
)
