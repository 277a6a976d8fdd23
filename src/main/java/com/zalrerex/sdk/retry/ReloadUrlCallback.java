/*
 * Handles the result of a URL refetch started by HandlerRetryPolicy. An empty or null URL is
 * reported as a load error through the presenter, cast to VideoConnectListener. Any other URL goes
 * to presenter.reloadNgbIpUrl. Both paths read the presenter from the handler's weak reference, so
 * the result is dropped once the presenter has been collected.
 */
package com.zalrerex.sdk.retry;

import android.text.TextUtils;

import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.http.MediaUrlConfig;
import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;

final class ReloadUrlCallback implements MediaUrlConfig.GetUrlCallback{
    private HandlerRetryPolicy.RetryHandler retryHandler;

    ReloadUrlCallback(HandlerRetryPolicy.RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public final void onGetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            VideoConnectListener videoConnectListener = null;
            if (retryHandler.presenterRef != null) {
                // The cast throws ClassCastException if the presenter does not implement
                // VideoConnectListener.
                videoConnectListener = (VideoConnectListener) retryHandler.presenterRef.get();
            }
            if (videoConnectListener != null) {
                videoConnectListener.connectVideoError("视频加载失败");
            }
            return;
        }
        VideoViewPresenterImpl presenter = null;
        if (retryHandler.presenterRef != null) {
            presenter = retryHandler.presenterRef.get();
        }
        if (presenter != null) {
            presenter.reloadNgbIpUrl(url);
        }
    }
}
