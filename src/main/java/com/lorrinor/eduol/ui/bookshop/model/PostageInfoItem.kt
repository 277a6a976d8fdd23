/*
 * One tracking entry, pairing a status text with its time string.
 */
package com.lorrinor.eduol.ui.bookshop.model

data class PostageInfoItem(
    val status: String,
    val time: String
)
