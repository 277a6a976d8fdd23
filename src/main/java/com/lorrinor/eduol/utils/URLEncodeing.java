package com.lorrinor.eduol.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL (form) encoding in UTF-8, e.g. for non-ASCII upload file names.
 */
public class URLEncodeing {

    public static String toURLEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
