package com.lorrinor.eduol.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Current-time strings and comparisons of "yyyy-MM-dd HH:mm[:ss]" times.
 */
object DateUtil {
    private val PATTERNS = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

    /** Now as "yyyy-MM-dd HH:mm". */
    fun currentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    fun currentTimes(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    /** True when time1 is not before time2 (minute precision, as currentTime()). */
    fun timeCompare(time1: String, time2: String): Boolean = compare(time1, time2) >= 0

    /** True when time1 is not before time2 (second precision, as currentTimes()). */
    fun timeCompares(time1: String, time2: String): Boolean = compare(time1, time2) >= 0

    private fun compare(time1: String, time2: String): Int {
        val d1 = parse(time1)
        val d2 = parse(time2)
        // Unparsable text: these formats sort the same as text.
        return if (d1 != null && d2 != null) d1.compareTo(d2) else time1.trim().compareTo(time2.trim())
    }

    private fun parse(time: String): Date? {
        for (pattern in PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.CHINA)
            format.isLenient = false
            try {
                return format.parse(time.trim())
            } catch (e: ParseException) {
                // try the next, shorter pattern
            }
        }
        return null
    }
}
