/*
 * Immutable pairing of a date string with a float watch time; Serializable.
 */
package com.lorrinor.eduol.data.model.user

import java.io.Serializable

data class Time(
        val date:String,
        val watchTimes:Float
): Serializable {
}
