/*
 * Immutable record of one product image, Serializable with only Int and String properties.
 */
package com.lorrinor.eduol.ui.bookshop.model

import java.io.Serializable

data class BookPhoto(
    val id: Int,
    val isMainPic: Int,
    val productId: Int,
    val uploadDate: String,
    val url: String
):Serializable
