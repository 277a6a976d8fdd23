// Stand-in for the Tencent X5/TBS SDK (com.tencent.tbs:tbssdk): the X5 WebView's settings, applied to the system WebView.
package com.tencent.smtt.sdk;

/**
 * Passes each setting to the system WebView's settings. The application cache, which the system
 * WebView no longer has, is only kept here.
 */
public class WebSettings {

    private final android.webkit.WebSettings settings;
    private boolean appCacheEnabled;
    private long appCacheMaxSize;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public int getCacheMode() { return settings.getCacheMode(); }
    public void setCacheMode(int mode) { settings.setCacheMode(mode); }
    public boolean getSaveFormData() { return settings.getSaveFormData(); }
    public void setSaveFormData(boolean save) { settings.setSaveFormData(save); }
    public boolean getSavePassword() { return settings.getSavePassword(); }
    public void setSavePassword(boolean save) { settings.setSavePassword(save); }
    public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }
    public boolean getLoadWithOverviewMode() { return settings.getLoadWithOverviewMode(); }
    public void setLoadWithOverviewMode(boolean overview) { settings.setLoadWithOverviewMode(overview); }
    public boolean getJavaScriptEnabled() { return settings.getJavaScriptEnabled(); }
    public void setJavaScriptEnabled(boolean enabled) { settings.setJavaScriptEnabled(enabled); }
    public boolean getJavaScriptCanOpenWindowsAutomatically() { return settings.getJavaScriptCanOpenWindowsAutomatically(); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { settings.setJavaScriptCanOpenWindowsAutomatically(flag); }
    public void setSupportZoom(boolean support) { settings.setSupportZoom(support); }
    public int getMixedContentMode() { return settings.getMixedContentMode(); }
    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }
    public void setSupportMultipleWindows(boolean support) { settings.setSupportMultipleWindows(support); }
    /**
     * Both app-cache values are only stored here and never read, so they change nothing; the X5
     * SDK instead passes them on to its own core, or to the system WebView where it still has an
     * application cache.
     */
    public void setAppCacheEnabled(boolean enabled) { appCacheEnabled = enabled; }
    public void setAppCacheMaxSize(long size) { appCacheMaxSize = size; }
    public boolean getDatabaseEnabled() { return settings.getDatabaseEnabled(); }
    public void setDatabaseEnabled(boolean enabled) { settings.setDatabaseEnabled(enabled); }
    public boolean getDomStorageEnabled() { return settings.getDomStorageEnabled(); }
    public void setDomStorageEnabled(boolean enabled) { settings.setDomStorageEnabled(enabled); }
    public boolean getLoadsImagesAutomatically() { return settings.getLoadsImagesAutomatically(); }
    public void setLoadsImagesAutomatically(boolean flag) { settings.setLoadsImagesAutomatically(flag); }
    public boolean getBuiltInZoomControls() { return settings.getBuiltInZoomControls(); }
    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }
    public boolean getDisplayZoomControls() { return settings.getDisplayZoomControls(); }
    public void setDisplayZoomControls(boolean enabled) { settings.setDisplayZoomControls(enabled); }
    public boolean getMediaPlaybackRequiresUserGesture() { return settings.getMediaPlaybackRequiresUserGesture(); }
    public void setMediaPlaybackRequiresUserGesture(boolean require) { settings.setMediaPlaybackRequiresUserGesture(require); }
}
