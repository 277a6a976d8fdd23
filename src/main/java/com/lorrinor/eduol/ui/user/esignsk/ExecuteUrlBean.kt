/*
 * Serializable value pairing a short URL with its full URL.
 */
package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

data class ExecuteUrlBean(
    var shortUrl: String,
    var url: String
) : Serializable
