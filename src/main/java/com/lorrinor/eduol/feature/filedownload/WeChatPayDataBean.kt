/*
 * Immutable holder for the seven string fields of one WeChat Pay payment request.
 */
package com.lorrinor.eduol.feature.filedownload

data class WeChatPayDataBean(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
