/*
 * Holds a top node over Child nodes; functionScore and examLogState are mutable and default to
 * zero.
 */
package com.lorrinor.eduol.ui.question.model

data class Function(
    val child: List<Child>,
    val color: String,
    val id: Int,
    var functionScore: Float=0.0f,
    val name: String,
    val open: Boolean,
    val percent: Int,
    var examLogState:Int= 0
)
