package com.lorrinor.eduol.utils

import android.util.Log

/**
 * App log, written to logcat under one tag.
 */
object MyLog {
    private const val TAG = "eduol"

    fun Logd(msg: String?) {
        Log.d(TAG, msg.toString())
    }

    /**
     * Takes any value, since some callers log beans; it is written with toString().
     */
    fun Loge(msg: Any?) {
        Log.e(TAG, msg.toString())
    }
}
