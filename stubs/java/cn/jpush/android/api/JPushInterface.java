// Stand-in for JPush (cn.jiguang.sdk:jpush): no push service here; nothing is registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Empty: the device never registers with the push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
