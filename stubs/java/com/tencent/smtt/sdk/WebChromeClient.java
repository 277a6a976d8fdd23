// Stand-in for the Tencent X5/TBS SDK (com.tencent.tbs:tbssdk): the browser-chrome callbacks of the X5 WebView.
package com.tencent.smtt.sdk;

/** Default callbacks: do nothing. */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
