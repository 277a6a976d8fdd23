/*
 * Retries playback after a delay on the main thread. start clears pending messages and posts
 * message 400 after 2000 ms. When that message arrives, RetryHandler asks MediaUrlConfig for a
 * fresh URL and passes a ReloadUrlCallback, which hands the result back to the presenter. The
 * constructor registers this policy with the presenter, and the handler holds the presenter only
 * weakly.
 */
package com.zalrerex.sdk.retry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrerex.sdk.http.MediaUrlConfig;
import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;

import java.lang.ref.WeakReference;

public final class HandlerRetryPolicy extends RetryPolicy {
    private static long retryDelay = 2000;
    private RetryHandler  handler;

    public HandlerRetryPolicy(VideoViewPresenterImpl presenter) {
        handler = new RetryHandler(presenter);
        presenter.setRetryPolicy(this);
    }

    @Override
    public final void start() {
        if (handler != null) {
            // Clearing everything first means that repeated start calls restart the 2000 ms wait
            // instead of queueing several retries.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(400, retryDelay);
        }
    }

    @Override
    public final void stop() {
        // Only the pending delayed message is removed; a URL request that has already been sent
        // still reaches its callback.
        handler.removeMessages(400);
    }

    static final class RetryHandler extends Handler {
        protected WeakReference<VideoViewPresenterImpl> presenterRef;

        public RetryHandler(VideoViewPresenterImpl presenterWeakReference) {
            super(Looper.getMainLooper());
            this.presenterRef = new WeakReference<>(presenterWeakReference);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // 重新获取播放地址
                case 400:
                    MediaUrlConfig.getInstance().getUrl(new ReloadUrlCallback(this));
                    break;
            }

        }
    }

}
