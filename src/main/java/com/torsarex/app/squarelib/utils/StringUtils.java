package com.torsarex.app.squarelib.utils;

import java.util.Map;

/**
 * Text rules of the square's posts.
 */
public class StringUtils {

    /**
     * Puts each @ mention of the text into the map as start index to end index (exclusive). A
     * mention is "@" and a name up to and including the ":" or blank that ends it; a name with
     * no end is not a mention yet.
     */
    public static void setMapByStr(Map<Integer, Integer> map, String text) {
        if (map == null || text == null) {
            return;
        }
        int i = text.indexOf('@');
        while (i >= 0) {
            int end = -1;
            for (int j = i + 1; j < text.length(); j++) {
                char c = text.charAt(j);
                if (c == '@') {
                    break;
                }
                if (c == ':' || c == '：' || c == ' ') {
                    end = j + 1;
                    break;
                }
            }
            if (end > i + 2) {
                map.put(i, end);
                i = text.indexOf('@', end);
            } else {
                i = text.indexOf('@', i + 1);
            }
        }
    }
}
