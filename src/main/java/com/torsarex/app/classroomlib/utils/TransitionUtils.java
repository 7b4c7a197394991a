/*
 * Converts nested lists and maps into delimited strings and parses such strings back into
 * ArrayList and HashMap values. ListToString and MapToString call each other to handle nested
 * lists and maps, and StringToMap and StringToList do the same when parsing. The parsers drop the
 * first character of their input and branch on an element's leading "M" or "L".
 */
package com.torsarex.app.classroomlib.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransitionUtils {

    private static final String SEP1 = ",";
    private static final String SEP2 = "|";
    private static final String SEP3 = "=";

    public static String ListToString(List<?> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Null elements and empty strings are skipped, so [1, null, "", "a"] becomes
                // "1,a,"; a null or empty list gives "".
                if (list.get(i) == null || "".equals(list.get(i))) {
                    continue;
                }
                // 如果值是list类型则调用自己
                if (list.get(i) instanceof List) {
                    sb.append(ListToString((List<?>) list.get(i)));
                    sb.append(SEP1);
                } else if (list.get(i) instanceof Map) {
                    sb.append(MapToString((Map<?, ?>) list.get(i)));
                    sb.append(SEP1);
                } else {
                    sb.append(list.get(i));
                    sb.append(SEP1);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Appends each value, not its key, followed by "|", then prefixes "M": {k=1} gives "M1|" and
     * an empty map gives "M"; a null map throws NullPointerException at keySet().
     */
    public static String MapToString(Map<?, ?> map) {
        StringBuffer sb = new StringBuffer();
        // 遍历map
        for (Object obj : map.keySet()) {
            // Entries with a null key or a null value are left out entirely.
            if (obj == null || map.get(obj) == null) {
                continue;
            }
            Object key = obj;
            Object value = (Object) map.get(key);
            if (value instanceof List<?>) {
                sb.append(ListToString((List<?>) value));
                sb.append(SEP2);
            } else if (value instanceof Map<?, ?>) {
                sb.append(MapToString((Map<?, ?>) value));
                sb.append(SEP2);
            } else {
                sb.append(value.toString());
                sb.append(SEP2);
            }
        }
        return "M" + sb.toString();
    }

    public static Map<String, Object> StringToMap(String mapString) {
        if (mapString == null || mapString.equals("")) {
            return null;
        }
        // Removes the leading type marker before splitting.
        mapString = mapString.substring(1);
        Map<String, Object> map = new HashMap<String, Object>();
        // The "|" is escaped because split takes a regex; "Ma=1|b=Lx" yields items "a=1" and
        // "b=Lx".
        String[] items = mapString.split("\\" + SEP2);
        for (String item : items) {
            String[] keyAndValue = item.split(SEP3);
            // Items without "=" are dropped; extra "=" pieces beyond the second are ignored.
            if (keyAndValue.length >= 2) {
                String key = keyAndValue[0];
                String value = keyAndValue[1];
                if (value.startsWith("M")) {
                    map.put(key, StringToMap(value));
                } else if (value.startsWith("L")) {
                    map.put(key, StringToList(value));
                } else {
                    map.put(key, (Object) value);
                }
            }
        }
        return map;
    }

    public static List<Object> StringToList(String listString) {
        if (listString == null || listString.equals("")) {
            return null;
        }
        listString = listString.substring(1);
        List<Object> list = new ArrayList<Object>();
        // Trailing empty pieces vanish in split, and inner ones are skipped below: "L1,,2," parses
        // to ["1", "2"].
        String[] items = listString.split(SEP1);
        for (String item : items) {
            if (item.equals("")) {
                continue;
            }
            if (item.charAt(0) == 'M') {
                list.add(StringToMap(item));
            } else if (item.charAt(0) == 'L') {
                list.add(StringToList(item));
            } else {
                list.add(item);
            }
        }
        return list;
    }
}
