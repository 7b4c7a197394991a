package com.torsarex.app.frameworklib.utils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Turns a request object into bytes: text as it is, anything else (maps, beans) as its JSON.
 */
public class MapStringUtil {

    public static byte[] toByteArray(Object obj) {
        if (obj == null) {
            return new byte[0];
        }
        String text = obj instanceof String ? (String) obj : new Gson().toJson(obj);
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
