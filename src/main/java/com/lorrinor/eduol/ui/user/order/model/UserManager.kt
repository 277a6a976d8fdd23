/*
 * Holds an immutable serializable record of ids, a name, a logo and state codes; collegeId is a
 * String, while every other id is an Int.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

data class UserManager(
    val collegeId: String,
    val courseId: Int,
    val dlId: Int,
    val id: Int,
    val loginState: Int,
    val logo: String,
    val majorId: Int,
    val name: String,
    val state: Int,
    val userId: Int
) : Serializable
