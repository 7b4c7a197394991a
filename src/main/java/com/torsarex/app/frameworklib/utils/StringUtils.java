package com.torsarex.app.frameworklib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers used across the app.
 */
public class StringUtils {

    public static boolean isStringEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * True for null, empty or the text "null".
     */
    public static boolean equalsNull(String str) {
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Appends the items to prefix, each separated by separator: ("", [a,b], ',') gives "a,b";
     * ("x", [a], ',') gives "x,a".
     */
    public static String connectJoins(String prefix, List<String> items, char separator) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        if (items != null) {
            for (String item : items) {
                if (item == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /**
     * Splits str by the regex. trim trims each part; limitCount keeps at most maxCount parts when
     * maxCount is above 0. Empty parts are dropped. A null or empty str gives an empty list.
     */
    public static ArrayList<String> split(String str, String regex, boolean trim, boolean limitCount, int maxCount) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        for (String part : str.split(regex)) {
            String p = trim ? part.trim() : part;
            if (p.length() == 0) {
                continue;
            }
            if (limitCount && maxCount > 0 && list.size() >= maxCount) {
                break;
            }
            list.add(p);
        }
        return list;
    }

    /**
     * Removes the escape characters (backslashes, tabs and line breaks) from a JSON text.
     */
    public static String removeEscapes(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("\\", "").replace("\t", "").replace("\r", "").replace("\n", "");
    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email.trim());
    }

    /**
     * Drops a trailing administrative suffix (市, 区, 县) from a place name.
     */
    public static String filtrationCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return city;
        }
        if (city.length() > 1 && (city.endsWith("市") || city.endsWith("区") || city.endsWith("县"))) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }
}
