/*
 * Mutable pair of a name and an icon, with a numeric type that defaults to zero.
 */
package com.lorrinor.eduol.ui.question.model

data class QuestionTypeDataBean(
        var name: String,
        var icon: Int,
        var type: Int = 0
)
