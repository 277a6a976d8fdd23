package com.lorrinor.eduol.data.model.user

import java.io.Serializable

//考试成绩

data class ExanScoreBean(
    var examState: Int = -1,
    var entryState: Int = 0,
    var subCourseId: Int = 0,
    var examScore: Double = 0.toDouble(),
    var id: Int = 0,
    var examCount: Int = 0,
    var recordTime: String = "",
    var examDate: String = "",
    var sysUserName: String = "",
    var subCourseName: String = "",
    var name: String = "",
    var examScoreUrl: String = ""
):Serializable
