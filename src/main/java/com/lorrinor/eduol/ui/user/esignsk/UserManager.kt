/*
 * Immutable, serializable record of a user's college, course and major ids and two state codes.
 */
package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

data class UserManager(
        val collegeId: String,
        val courseId: Int,
        val loginState: Int,
        val majorId: Int,
        val state: Int
):Serializable
