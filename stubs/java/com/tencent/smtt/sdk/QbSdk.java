// Stand-in for the Tencent X5/TBS SDK (com.tencent.tbs:tbssdk): no X5 core is downloaded or loaded; pages use the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry point. There is no X5 core to fetch, so initX5Environment reports at once that
 * the core setup finished and that the view is not X5 (the system WebView stands in).
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    private static boolean downloadWithoutWifi;
    private static final Map<String, Object> settings = new HashMap<>();

    public static void setDownloadWithoutWifi(boolean enabled) {
        downloadWithoutWifi = enabled;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void initTbsSettings(Map<String, Object> map) {
        if (map != null) {
            settings.putAll(map);
        }
    }
}
