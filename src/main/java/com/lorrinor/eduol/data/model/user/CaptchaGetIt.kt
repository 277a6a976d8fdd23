package com.lorrinor.eduol.data.model.user

/**
 * A slide captcha: the background with the hole and the puzzle piece (both Base64 images), the
 * token that identifies it and the AES key used to encode the answer.
 */
data class CaptchaGetIt(
        var originalImageBase64: String? = null,
        var jigsawImageBase64: String? = null,
        var token: String? = null,
        var secretKey: String? = null
)
