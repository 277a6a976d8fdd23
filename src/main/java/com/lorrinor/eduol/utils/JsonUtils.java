/*
 * Turns any object into JSON text through one shared default Gson.
 */
package com.lorrinor.eduol.utils;

import com.google.gson.Gson;

/**
 * JSON through Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String serialize(Object object) {
        // A null object yields the text "null".
        return GSON.toJson(object);
    }
}
