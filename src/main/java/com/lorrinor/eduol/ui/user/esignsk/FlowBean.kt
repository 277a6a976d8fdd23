/*
 * Serializable value carrying a single string id.
 */
package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

data class FlowBean(
    var id: String
) : Serializable
