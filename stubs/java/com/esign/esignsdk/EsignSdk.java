// Stand-in for the e-sign SDK (com.esign.esignsdk): the H5 signing page cannot open here; the request is only recorded.
package com.esign.esignsdk;

import android.app.Activity;

/**
 * startH5Activity shows nothing and posts no AuthEvent; lastH5Url keeps the URL it was given so a
 * test can read it.
 */
public class EsignSdk {

    private static final EsignSdk INSTANCE = new EsignSdk();

    /** The URL of the last startH5Activity call, or null. */
    public static volatile String lastH5Url;

    private String appKey;
    private String license;

    public static EsignSdk getInstance() {
        return INSTANCE;
    }

    public void init(String appKey, String license) {
        this.appKey = appKey;
        this.license = license;
    }

    public void startH5Activity(Activity activity, String url) {
        lastH5Url = url;
    }
}
