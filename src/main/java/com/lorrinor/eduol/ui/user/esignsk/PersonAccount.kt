/*
 * Carries the accountId returned by the person-account creation request.
 */
package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

data class PersonAccount(
        var accountId: String,

        ) : Serializable
