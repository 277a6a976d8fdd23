/*
 * Declares the same fourteen fields as Comment, in the same order, yet is a distinct type, so one
 * cannot be passed where the other is expected.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

data class CommentX(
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
