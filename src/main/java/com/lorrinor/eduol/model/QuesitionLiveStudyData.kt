package com.lorrinor.eduol.model

/**
 * 课程默认实体类
 */
class QuesitionLiveStudyData(var title: String, var teacherName: String, var score: String)
