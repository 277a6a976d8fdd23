/*
 * A response wrapper whose code is a String, unlike the Int code in QuestionListDataBean.
 */
package com.lorrinor.eduol.data.model.question

data class SigPracticeDataBean(
        val code: String,
        val `data`: List<SigPracticeData>,
        val message: String
)
