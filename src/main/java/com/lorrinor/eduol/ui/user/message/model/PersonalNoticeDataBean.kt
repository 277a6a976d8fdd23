/*
 * Immutable value holding one personal notice, of which the message list shows recordTime and
 * title. Being Serializable, it can be put into an Intent or Bundle.
 */
package com.lorrinor.eduol.ui.user.message.model

import java.io.Serializable

data class PersonalNoticeDataBean(
    val appContent: String,
    val content: String,
    val dlId: Int,
    val fromSysUserId: String,
    val fromSysUserName: String,
    val fromType: String,
    val id: String,
    val isRead: Int,
    val mesType: Int,
    val noticeId: String,
    val noticeType: Int,
    val recordTime: String,
    val replyContent: String,
    val replyId: String,
    val state: Int,
    val title: String,
    val toType: String,
    val toUserIds: String,
    val toUserNames: String,
    val webContent: String
) : Serializable
