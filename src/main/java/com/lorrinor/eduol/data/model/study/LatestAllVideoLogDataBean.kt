/*
 * Holds one video-viewing log entry, tying a video and its URL, title and picture to a chapter,
 * subcourse, student and user, along with timing and progress figures.
 */
package com.lorrinor.eduol.data.model.study

/**
 * All twenty properties are required non-null vars, and equals and hashCode use every one, so
 * changing an instance stored in a hash set or used as a map key breaks lookups.
 */
data class LatestAllVideoLogDataBean(var breakPoin: String,
                                     var chapterId: Int,
                                     var collegeId: String,
                                     var dlId: Int,
                                     var duration: String,
                                     var id: String,
                                     var percent: Int,
                                     var periodId: String,
                                     var recordTime: String,
                                     var studentId: String,
                                     var subCourseName: String,
                                     var studyNum: Int,
                                     var subcourseId: Int,
                                     var totalTime: Int,
                                     var userId: Int,
                                     var videoId: Int,
                                     var videoTitle: String,
                                     var videoUrl: String,
                                     var watchTime: Int,
                                     var picUrl: String
)
