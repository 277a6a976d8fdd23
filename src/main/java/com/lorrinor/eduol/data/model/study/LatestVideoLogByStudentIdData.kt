/*
 * Holds one video log record: the chapter, subcourse and video it refers to, the video URL and the
 * watch time.
 */
package com.lorrinor.eduol.data.model.study

data class LatestVideoLogByStudentIdData(var chapterId: Int,
                                         var subcourseId: Int,
                                         var videoId: Int,
                                         var videoUrl: String,
                                         var watchTime: Int)
