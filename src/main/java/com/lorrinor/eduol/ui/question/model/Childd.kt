/*
 * Mirrors Child but adds an Int functionScore and holds ChildXx children.
 */
package com.lorrinor.eduol.ui.question.model

data class Childd(
    val child: List<ChildXx>,
    val color: String,
    val functionScore: Int,
    val id: Int,
    val name: String,
    val open: Boolean,
    val percent: Int
)
