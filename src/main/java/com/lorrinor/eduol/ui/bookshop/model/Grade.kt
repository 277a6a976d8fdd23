/*
 * Holds a Float score beside counts for each star level from one to five, and is Serializable.
 */
package com.lorrinor.eduol.ui.bookshop.model

import java.io.Serializable

data class Grade(
        val fiveStar: Int,//五星
        val fourStar: Int,//四星
        val oneStar: Int,//一星
        val score: Float,
        val threeStar: Int,//三星
        val twoStar: Int//两星
): Serializable
