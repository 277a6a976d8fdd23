/*
 * Parsed form of an AuthEvent result, where res equal to "success" marks a passed verification.
 */
package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

data class AuthEventResult(
    var key: String,
    var res: String
) : Serializable
