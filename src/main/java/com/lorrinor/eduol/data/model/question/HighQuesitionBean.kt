/*
 * Describes one exam paper and its question list; implementing Serializable lets the object go
 * through Java serialization.
 */
package com.lorrinor.eduol.data.model.question

import java.io.Serializable

/**
 * Only questionList is var, so the questions can be replaced after construction; equals() and
 * copy() still cover it.
 */
data class HighQuesitionBean(
        val answerTime: Int,
        //试卷作答人数
        val didUserCount: Int,
        //试卷id
        val  id: Int,
        //试卷名称
        val  paperName: String,
        val passingScore: Int,
       var  questionList: List<QuestionAboutRsBean.DataBean.QuestionListBean>,
        //是否能查看解析
        val seeResolution: Boolean,
        //子课程id
        val  subCourseId: Int,
        //是否做过
         val writed: Boolean,
        //试卷年份
        val year: String


) : Serializable
