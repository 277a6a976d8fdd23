/*
 * Adds an encFlag header of 1 to every outgoing request and, when the application holds a session
 * id, a JSESSIONID cookie, then passes the rebuilt request on.
 */
package com.lorrinor.eduol.utils;

import com.lorrinor.eduol.base.BaseApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        MyLog.INSTANCE.Logd("request url is " + request.url().toString());
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("encFlag", "1");
        String value = BaseApplication.getSessionId();
        // Logs only whether a session id exists, not its value.
        MyLog.INSTANCE.Logd("CookieCookieCookieCookieCookie is " + (value != null));
        if (value != null) {
            builder.addHeader("Cookie", "JSESSIONID=" + value);
        }
        return chain.proceed(builder.build());
    }
}
