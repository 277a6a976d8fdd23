// Stand-in for GSYVideoPlayer <= 7 (com.shuyu:gsyVideoPlayer-java): the global picture scale type.
package com.shuyu.gsyvideoplayer.utils;

/** Only kept: nothing is rendered here. */
public class GSYVideoType {

    private static int showType = 0;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
