/*
 * Response of the face-recognition request, whose url CertificationActivity opens in the e-sign H5
 * screen.
 */
package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

data class AppFaceRecognitionNoLoginBean (
     var shortLink: String,
     var flowId: String,
     var url: String
): Serializable
