// Stand-in for GSYVideoPlayer <= 7 (com.shuyu:gsyVideoPlayer-java): the global player manager.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    /**
     * Leaves a window-fullscreen player if one is shown; returns whether it did. The stand-in never
     * opens a window-fullscreen player, so there is nothing to leave.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
