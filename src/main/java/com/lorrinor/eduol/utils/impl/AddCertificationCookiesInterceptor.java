/*
 * OkHttp interceptor that logs each request URL, rebuilds the request with a fixed encFlag header
 * of 1 and, when a cached session id exists, a JSESSIONID Cookie header, then passes the rebuilt
 * request on through the chain.
 */
package com.lorrinor.eduol.utils.impl;

import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.MyLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加COOKIE头
 */

public class AddCertificationCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //设置cookie
        Request request = chain.request();
        MyLog.INSTANCE.Logd("request url is " + request.url().toString());
        Request.Builder builder = chain.request()
                .newBuilder();
        /**
         * 为request添加请求头encflag,并且固定值为1
         */
        String signSessionId = ACacheUtils.getInstance().getSignSessionId();
        MyLog.INSTANCE.Logd("CookieCookieCookieCookieCookie is " + (signSessionId != null ? "set" : "null"));
        builder.addHeader("encFlag", "1");
        // A null id leaves the Cookie header off instead of sending the literal text null.
        if (signSessionId != null)
            builder.addHeader("Cookie", "JSESSIONID=" + signSessionId);
        return chain.proceed(builder.build());
    }
}
