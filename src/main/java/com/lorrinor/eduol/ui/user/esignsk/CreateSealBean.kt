/*
 * Holds a seal's id, file key and URL as one serializable value.
 */
package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

data class CreateSealBean (
     var sealId: String,
     var fileKey: String,
     var url: String
) : Serializable
