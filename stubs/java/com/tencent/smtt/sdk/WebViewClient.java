// Stand-in for the Tencent X5/TBS SDK (com.tencent.tbs:tbssdk): the page-loading callbacks of the X5 WebView.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/** Default callbacks: do nothing and let the view load every URL itself. */
public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
