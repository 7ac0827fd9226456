package com.dorbenex.football.client.util;

import java.io.UnsupportedEncodingException;

public class URLEncoder {

    /**
     * Encodes for a query or form value in UTF-8, e.g. "{}" gives "%7B%7D" and a space "+".
     */
    public static String urlEncode(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
