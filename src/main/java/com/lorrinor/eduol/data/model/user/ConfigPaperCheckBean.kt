/*
 * Serializable non-data class with two mutable Int fields; equality compares references.
 */
package com.lorrinor.eduol.data.model.user

import java.io.Serializable

class ConfigPaperCheckBean(
        var needPaperCheck: Int,
        var needPaperCheckLw: Int
) : Serializable
