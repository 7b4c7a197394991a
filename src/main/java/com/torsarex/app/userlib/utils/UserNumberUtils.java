/*
 * Shortens digit strings for display, using 万 for values of five to eight digits and 亿 for values
 * of nine to twelve digits. A leading minus is removed before formatting and put back afterwards.
 * Non-digit input and strings of 13 or more digits come back unchanged.
 */
package com.torsarex.app.userlib.utils;

import java.util.regex.Pattern;

public class UserNumberUtils {
    /**
     * 处理正负值问题，金额大于的切换为万元，例：15111，显示1.51万
     * @param value 数值字符串
     * @return
     */
    public static String getHandledValueForString(String value) {
        if (value == null) {
            return "";
        } else {
            boolean negative = false;

            if (value.startsWith("-")) {
                negative = true;
                // Every '-' is removed, not just the first, once the string starts with one.
                value = value.replace("-", "");
            }

            // "[0-9]*" also matches the empty string, so "" and "-" reach the length checks.
            if (!isNumeric(value)) {
                return value;
            }

            if (value.length() == 0) {
                return ShowSymbol(negative, value);
            } else if (value.length() < 9) {
                return ShowSymbol(negative, getCoinIntToString(Integer.parseInt(value), "万"));
            } else if (value.length() >= 13) {
                return ShowSymbol(negative, value);
            } else {
                // Drops the last four digits and then formats in 万 units relabelled 亿. For
                // example, "123456789" becomes 12345, then 123, then "1.23亿". "100000000" becomes
                // 10000, then "1.0亿".
                value = value.substring(0, value.length() - 4);
                return ShowSymbol(negative, getCoinIntToString(Integer.parseInt(value), "亿"));
            }
        }
    }

    private static String ShowSymbol(boolean negative, String value) {
        if (negative) {
            value = "-" + value;
        }

        return value;
    }

    public static boolean isNumeric(String value) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(value).matches();
    }

    private static String getCoinIntToString(int amount, String unit) {
        // Integer division truncates before the round. For example, 15111 gives 151 and then
        // "1.51万", and 15199 also gives "1.51万". Amounts below 10000, and exactly 10000 with 万,
        // are printed as plain integers.
        return amount < 10000 || (amount == 10000 && "万".equals(unit)) ? amount + "" : (float) Math.round((float) (amount / 100)) / 100.0F + unit;
    }

}
