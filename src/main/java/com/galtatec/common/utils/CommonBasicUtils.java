/*
 * Small text helpers: parsing a double with a fallback value, trimming trailing zeros from decimal
 * text, and putting plain text on the system clipboard.
 */
package com.galtatec.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CommonBasicUtils {

    /**
     * 文字转 double；空或不是数字时得 defaultValue。
     */
    public static double convertToDouble(String number, double defaultValue) {
        if (number == null || number.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            // The trimmed text is parsed, so "  3.5 " gives 3.5; "NaN" and "Infinity" are also
            // accepted by Double.parseDouble and do not fall back.
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 去掉小数末尾多余的 0 和小数点，如 "12.50" → "12.5"，"3.0" → "3"。
     */
    public static String subZeroAndDot(String s) {
        // Only text with a dot after its first character is changed, so "100" keeps its zeros and
        // ".50" comes back as it is.
        if (s != null && s.indexOf('.') > 0) {
            // The pattern is anchored at the end, so every trailing zero is removed ("12.500"
            // becomes "12.5"), and the next line then drops a dot left bare ("3." becomes "3").
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 复制文字到剪贴板。
     */
    public static void copyStr(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
