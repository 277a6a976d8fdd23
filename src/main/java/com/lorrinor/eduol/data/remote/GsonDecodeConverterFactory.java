package com.lorrinor.eduol.data.remote;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that decodes the response body first. A JSON object or array is parsed as is;
 * anything else is taken as an AES-encrypted Base64 text (optionally a JSON string), decrypted with
 * CommonEncryptionUtils.decryptAES and then parsed. An empty body converts to null. Request bodies
 * are written as JSON with Gson.
 */
public final class GsonDecodeConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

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

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                jsonWriter.close();
                return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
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
