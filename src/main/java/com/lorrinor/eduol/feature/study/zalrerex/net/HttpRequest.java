/*
 * Runs a GET request on OkHttp's background threads and reports the outcome to a single listener
 * on the main thread. sendRequestWithGET builds and enqueues the request. Every outcome then goes
 * either through a direct post of the body or through deliverError. The listener field is read
 * inside each posted runnable, so a listener set or replaced before the runnable runs is the one
 * that receives the result.
 */
package com.lorrinor.eduol.feature.study.zalrerex.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A plain GET request run in the background by OkHttp. The listener is called on the main thread
 * with the response body, or with the error message.
 */
public class HttpRequest {

    public interface IHttpRequestListener {
        void onRequestCompleted(String content);

        void onIOError(String content);
    }

    /**
     * Static, so every instance shares one client with its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IHttpRequestListener requestListener;

    public void setRequestListener(IHttpRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void sendRequestWithGET(String url) {
        Request request;
        try {
            // A malformed or non-HTTP URL throws IllegalArgumentException here. It is reported
            // through onIOError by a post, so even this case never calls the listener
            // synchronously.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            deliverError(e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the non-2xx branch
                // that never reads it.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status reaches onIOError as text such as "HTTP 404", and the
                        // body is not read.
                        deliverError("HTTP " + response.code());
                        return;
                    }
                    // string() reads the whole body into memory on the OkHttp thread, so only the
                    // finished String crosses to the main thread.
                    final String content = body == null ? "" : body.string();
                    mainHandler.post(() -> {
                        if (requestListener != null) {
                            requestListener.onRequestCompleted(content);
                        }
                    });
                } catch (IOException e) {
                    deliverError(e.getMessage());
                }
            }
        });
    }

    private void deliverError(final String message) {
        mainHandler.post(() -> {
            if (requestListener != null) {
                requestListener.onIOError(message);
            }
        });
    }
}
