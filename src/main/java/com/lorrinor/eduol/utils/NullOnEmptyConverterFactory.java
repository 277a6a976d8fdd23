/*
 * Wraps the next response converter in Retrofit's chain. A body of length zero becomes null. Any
 * other body, including one of unknown length (-1), goes to the delegate.
 */
package com.lorrinor.eduol.utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts an empty response body to null and hands any other body to the next converter.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                if (body.contentLength() == 0) {
                    // The body is closed here because no delegate will read and close it.
                    body.close();
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}
