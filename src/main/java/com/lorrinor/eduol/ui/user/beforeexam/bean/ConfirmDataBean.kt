/*
 * Wraps a reply's code and message around one Data payload.
 */
package com.lorrinor.eduol.ui.user.beforeexam.bean

import java.io.Serializable

data class ConfirmDataBean(
    val code: String,
    val `data`: Data,
    val message: String
) : Serializable
