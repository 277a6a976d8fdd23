/*
 * Immutable serializable record of one comment: its content, nickname and photo URL, score,
 * recordTime string, and the order, product, target and user ids it links to.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

data class Comment(
    val clickUp: Boolean,
    val content: String,
    val diggUp: Int,
    val disabled: Int,
    val id: Int,
    val nickName: String,
    val orderId: String,
    val photoUrl: String,
    val pid: Int,
    val productId: String,
    val recordTime: String,
    val score: Int,
    val targetId: Int,
    val userId: Int
) : Serializable
