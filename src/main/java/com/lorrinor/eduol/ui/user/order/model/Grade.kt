/*
 * Holds a Float score plus separate Int counts for one through five stars.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

data class Grade(
    val fiveStar: Int,
    val fourStar: Int,
    val oneStar: Int,
    val score: Float,
    val threeStar: Int,
    val twoStar: Int
) : Serializable
