/*
 * Joins a list of strings with commas, turning null or empty lists into an empty string.
 */
package com.torsarex.app.commonlib.utils;

import java.util.List;

public class CommonTransitionUtils {

    /**
     * 列表用英文逗号连成一个字符串；null 或空列表得 ""。
     */
    public static String ListToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The comma goes before every item but the first, so ["a","b"] gives "a,b", and a
                // null element is appended as "null".
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
