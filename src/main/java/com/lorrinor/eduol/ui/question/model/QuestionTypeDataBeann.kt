/*
 * Immutable named entry carrying a color, a score, a percent, an open flag and Childd children.
 */
package com.lorrinor.eduol.ui.question.model

data class QuestionTypeDataBeann(
        val child: List<Childd>,
        val color: String,
        val functionScore: Int,
        val id: Int,
        val name: String,
        val open: Boolean,
        val percent: Int
)
