/*
 * Wraps a response code and message around a list of question entries.
 */
package com.lorrinor.eduol.data.model.question

import java.io.Serializable

data class QuestionListDataBean(
        val code: Int,
        val data: List<QuestionAboutRsBean.DataBean.QuestionListBean>,
        val message: String
):Serializable
