/*
 * Immutable data class holding an encrypted token string and a public-key string.
 */
package com.lorrinor.eduol.data.model.user

data class AppTokenNoLoginDataBean(
        val encryptToken: String,
        val publicKey: String
)
