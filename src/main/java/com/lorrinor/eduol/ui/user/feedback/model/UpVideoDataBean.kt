/*
 * Like the picture bean, but V is a String and there is no msg.
 */
package com.lorrinor.eduol.ui.user.feedback.model

data class UpVideoDataBean(

    val S: String,

    val V: String

)
