/*
 * Holds one lesson video's details, such as its URLs, counts, rating and teacher id, as a plain
 * data record without Serializable.
 */
package com.lorrinor.eduol.data.model.question

/**
 * All properties are read-only and non-nullable, and the generated equals() and hashCode() compare
 * every one of them, not just id.
 */
data class HightQuesutionVideoBean(

    val chapterId: Int,

    val coursewareUrl: String,

    val coursewareUrlName: String,

    val diggDown: Int,

    val diggUp: Int,

    val duration: String,

    val id: Int,

    val introduction: String,

    val materiaProper: String,

    val occ_video_id: String,

    val occ_video_state: String,

    val occ_video_url_state: Int,

    val playedCount: Int,

    val rating: Int,

    val state: Int,

    val subcourseId: Int,

    val thumbUrl: String,

    val upLoadTime: String,

    val upShow: Int,

    val videoTitle: String,

    val videoType: Int,

    val videoUrl: String,

    val xteacherId: Int

)
