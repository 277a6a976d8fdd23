/*
 * Holds one product photo's fields; Serializable allows standard Java object serialization.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

data class BookPhoto(
    val id: Int,
    val isMainPic: Int,
    val productId: Int,
    val uploadDate: String,
    val url: String
) : Serializable
