/*
 * Holds one immutable key/value string pair that supports Java serialization.
 */
package com.lorrinor.eduol.ui.user.degree.bean

import java.io.Serializable

data class StartTimeBean(
        val key:String,
        val value:String
): Serializable
