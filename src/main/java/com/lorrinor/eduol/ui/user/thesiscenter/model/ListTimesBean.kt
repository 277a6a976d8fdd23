/*
 * Immutable serializable record holding majorId, majorName and the bTime and eTime strings.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.model

import java.io.Serializable

data class ListTimesBean(
        val bTime: String,
        val eTime: String,
        val majorId: Int,
        val majorName: String
) : Serializable
