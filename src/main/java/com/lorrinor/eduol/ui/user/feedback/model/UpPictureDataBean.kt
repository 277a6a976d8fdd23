package com.lorrinor.eduol.ui.user.feedback.model

/**
 * Here V is an UpPictureUrlBean holding two image URLs, alongside msg.
 */
data class UpPictureDataBean(

    val S: String,

    val V: UpPictureUrlBean,
    val msg: String
)
