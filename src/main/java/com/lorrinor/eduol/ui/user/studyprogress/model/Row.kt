/*
 * Holds one study record tied to a chapter and a video, with its times kept as strings.
 */
package com.lorrinor.eduol.ui.user.studyprogress.model

/**
 * Only chapterName, videoTitle, validstate and validEndTime can be reassigned after construction;
 * the rest stay fixed.
 */
data class Row(val allLeanTime: String,
               val beginTime: String,
               val chapterId: Int,
               var chapterName: String,
               var videoTitle: String,
               val dlId: Int,
               val id: Int,
               val recordTime: String,
               val studentId: String,
               val subCourseId: Int,
               val videoId: Int,
               var validstate: Int,
               var validEndTime: String)
