/*
 * Pairs a big image URL with a small image URL string.
 */
package com.lorrinor.eduol.ui.user.feedback.model

data class UpPictureUrlBean(

    val bigImageUrl: String,

    val smalImageUrl: String
)
