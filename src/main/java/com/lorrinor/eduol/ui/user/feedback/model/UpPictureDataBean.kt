package com.lorrinor.eduol.ui.user.feedback.model

/**
 * Here V is the V class holding two image URLs, alongside msg.
 */
data class UpPictureDataBean(

    val S: String,

    val V: V,
    val msg: String
)
