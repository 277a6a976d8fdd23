package com.lorrinor.eduol.ui.user.jiaowu.bean

/*
* 考务报名科目
* */
data class RebuildSubCourseDataBean(
    val result: Result
)
