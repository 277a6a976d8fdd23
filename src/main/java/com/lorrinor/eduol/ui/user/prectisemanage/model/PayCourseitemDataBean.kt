package com.lorrinor.eduol.ui.user.prectisemanage.model

import java.io.Serializable

/**
 * 购买了该课程的
 */


data class PayCourseitemDataBean(
        var courseUrl: String,
        var courseName: String, var examTime: String, var coursePrice: String, var courseInfo: String,
        var xuefen: String = "-1"
) : Serializable
