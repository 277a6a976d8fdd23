/*
 * Reads and writes single booleans, ints and strings in one private preferences file, looking the
 * file up by name on every call. Writes use apply, which updates memory at once and saves to disk
 * in the background.
 */
package com.lorrinor.eduol.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Typed access to the app's settings file.
 */
object SharedPreferencesUtil {
    private const val FILE_NAME = "eduol_settings"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /**
     * Reading a key stored as another type throws ClassCastException instead of returning the
     * default.
     */
    fun getInt(context: Context, key: String, defValue: Int): Int =
        prefs(context).getInt(key, defValue)

    fun putInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    /**
     * A missing key returns defValue, so a null default gives null.
     */
    fun getString(context: Context, key: String, defValue: String?): String? =
        prefs(context).getString(key, defValue)

    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }
}
