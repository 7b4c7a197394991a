/*
 * Joins list items into delimited text and splits text back into a list of trimmed items.
 */
package com.galtatec.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表与分隔文字的互换。
 */
public class ListToString {

    /**
     * 用英文逗号连接；null 或空列表得 ""。
     */
    public static String listToString(List<?> list) {
        return join(list, ",");
    }

    /**
     * 用顿号连接（给人看的列举）。
     */
    public static String listToString2(List<?> list) {
        return join(list, "、");
    }

    private static String join(List<?> list, String sep) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Object o : list) {
                // Whether a separator is needed depends on the builder length, so leading items
                // that print as empty text get no separator: ["", "a", "b"] gives "a,b".
                if (sb.length() > 0) {
                    sb.append(sep);
                }
                // append(Object) writes a null item as "null".
                sb.append(o);
            }
        }
        return sb.toString();
    }

    /**
     * 按分隔符拆成列表（去掉空项）；空文字得空列表。
     */
    public static List<String> stringToList(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        // Pattern.quote makes the separator literal, so "." or "|" splits on that character
        // instead of acting as a regex. For example, " a| |b" split on "|" gives [a, b].
        for (String s : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }
}
