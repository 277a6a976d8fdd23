/*
 * Stand-in for the Bugly crash-reporting service: the served SDK installs a crash handler that
 * ends the process under Robolectric, and reports go to a server that can't be reached here.
 * Reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug) {
    }
}
