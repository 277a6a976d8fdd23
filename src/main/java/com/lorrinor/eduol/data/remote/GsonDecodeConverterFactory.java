package com.lorrinor.eduol.data.remote;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that decodes the response body first. A JSON object or array is parsed as is;
 * anything else is taken as an AES-encrypted Base64 text (optionally a JSON string), decrypted with
 * CommonEncryptionUtils.decryptAES and then parsed. An empty body converts to null.
 */
public final class GsonDecodeConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonDecodeConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonDecodeConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonDecodeConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    String json = decode(value.string());
                    if (json.isEmpty()) {
                        return null;
                    }
                    return adapter.fromJson(json);
                } finally {
                    value.close();
                }
            }
        };
    }

    /**
     * Returns the JSON text of a body: as is when it is already JSON (or not decryptable),
     * otherwise the AES-decrypted text.
     */
    private String decode(String body) {
        String text = body.trim();
        if (text.isEmpty() || text.startsWith("{") || text.startsWith("[")) {
            return text;
        }
        String cipher = text;
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            cipher = gson.fromJson(text, String.class);
        }
        String plain = CommonEncryptionUtils.decryptAES(cipher);
        return plain == null || plain.isEmpty() ? text : plain.trim();
    }
}
