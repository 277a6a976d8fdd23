package com.lorrinor.eduol.feature.study.zalrerex.utils;

import android.content.Context;

/**
 * Boolean settings of the user settings screen, kept in their own SharedPreferences file.
 */
public class SharedPreferencesUtil {
    /** Whether personalised recommendation is on; off until the user turns it on. */
    public static final String USER_RECOMMEDN_CHECK = "user_recommend_check";

    private static final String FILE_NAME = "user_settings";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
