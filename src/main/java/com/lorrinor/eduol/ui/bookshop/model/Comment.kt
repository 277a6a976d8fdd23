/*
 * Holds one comment record with its text, nickName, score and ids for order, product, target and
 * user; being Serializable lets the whole object go through Java serialization.
 */
package com.lorrinor.eduol.ui.bookshop.model

import java.io.Serializable

data class Comment(
        val content: String,
        val createTime: String,
        val diggUp: Int,
        val disabled: Int,
        val id: Int,
        val isClickUp: Boolean,
        val nickName: String,
        val orderId: String,
        val photoUrl: String,
        val pid: Int,
        val productId: String,
        val score: Float,
        val targetId: Int,
        val userId: Int
): Serializable
