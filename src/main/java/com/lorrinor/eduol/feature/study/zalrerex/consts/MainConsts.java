package com.lorrinor.eduol.feature.study.zalrerex.consts;

import android.net.Uri;

/**
 * Settings of the live-class service.
 */
public class MainConsts {

    /**
     * Base URL of the live service, ending in a slash. The system property eduol.live.base
     * overrides it.
     */
    public static final String LIVE_BASE_URL = System.getProperty("eduol.live.base", "https://live.studyapp.example/");

    /**
     * The URL that logs a user into a live room. Its answer is JSON:
     * {"code":0,"data":{"access_token":"..."}}.
     *
     * @param expire how long the token lives, in hours
     */
    public static String getLiveLogInUrl(String roomId, String uid, String username, int expire) {
        return Uri.parse(LIVE_BASE_URL + "api/room/login").buildUpon()
                .appendQueryParameter("roomid", roomId)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("username", username)
                .appendQueryParameter("expire", String.valueOf(expire))
                .build()
                .toString();
    }
}
