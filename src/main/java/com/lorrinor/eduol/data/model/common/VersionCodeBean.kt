/*
 * Carries a release record as immutable values, with version held as text and versionCode as an
 * Int.
 */
package com.lorrinor.eduol.data.model.common

data class VersionCodeBean(
        val content: String,
        val id: Int,
        val link: String,
        val recordTime: String,
        val version: String,
        val versionCode: Int

)
