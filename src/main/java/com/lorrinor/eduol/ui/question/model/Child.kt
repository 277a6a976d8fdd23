/*
 * Holds one tree node whose child list holds property-less ChildX objects.
 */
package com.lorrinor.eduol.ui.question.model

data class Child(
    val child: List<ChildX>,
    val color: String,
    val id: Int,
    val name: String,
    val open: Boolean,
    val percent: Int
)
