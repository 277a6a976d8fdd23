/*
 * Response of the no-login certification call, carrying its verifyId.
 */
package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

data class CertificationBean (
      var verifyId: String
): Serializable
