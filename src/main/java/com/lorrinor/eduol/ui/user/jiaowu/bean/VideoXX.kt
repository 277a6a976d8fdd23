/*
 * Holds one immutable record as a Kotlin data class, which gets generated equality, hashing, copy
 * and component functions over every property; it has no behaviour of its own.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

/**
 * Every property is non-nullable and has no default, so each constructor call must pass all of
 * them; orderList elements are typed Any and need casts before use.
 */
data class VideoXX(
    val account: String,
    val begTime: Int,
    val breakPoin: String,
    val changeState: Int,
    val chapterId: Int,
    val courseId: Int,
    val coursewareUrl: String,
    val coursewareUrlName: String,
    val diggDown: Int,
    val diggUp: Int,
    val dlId: Int,
    val duration: String,
    val gxSubCourseId: Int,
    val id: Int,
    val introduction: String,
    val lastTime: String,
    val materiaProper: String,
    val orderIndex: Int,
    val orderList: List<Any>,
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
    val type: Int,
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
