/*
 * Shortens non-negative integer strings, with an optional leading minus, into 万 or 亿 units:
 * getPlasticForString strips the sign, checks the digits with isNumeric, picks a unit by digit
 * count, scales through getCoinIntToString, and ShowSymbol puts the sign back.
 */
package com.torsarex.app.frameworklib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoldUtils {

    /**
     * 格式化数字万、亿 表示
     */
    public static String getPlasticForString(String argString) {
        if (argString == null) {
            return "";
        }
        boolean flag = false;
        if (argString.startsWith("-")) {
            // Removes every '-' in the string, not only the leading one.
            argString = argString.replace("-", "");
            flag = true;
        } else {
            flag = false;
        }
        if (!isNumeric(argString))
            return argString;
        // Reached by "" or "-", since isNumeric accepts an empty string.
        if (argString.length() == 0) {

            return ShowSymbol(flag, argString);

        } else if (argString.length() < 9) {
            return ShowSymbol(flag,
                    getCoinIntToString(Integer.parseInt(argString), "万"));
        } else if (9 <= argString.length() && argString.length() < 13) {
            // Dropping four digits counts in 万, so "1234567890" becomes 123456 and then "12.34亿".
            return ShowSymbol(
                    flag,
                    getCoinIntToString(
                            Integer.parseInt(argString.substring(0,
                                    argString.length() - 4)), "亿"));
        } else if (13 <= argString.length()) {
            // Thirteen or more digits come back unscaled.
            return ShowSymbol(flag, argString);
        } else {
            return ShowSymbol(flag, argString);
        }

    }

    // 万和亿计算结果格式化
    private static String getCoinIntToString(int arg, String coins) {
        // 不足1万直接显示，否则计算后保留两位小数的交易币
        if (arg < 10000) {
            return arg + "";
        } else {
            // Integer division truncates before rounding, so 123456 gives 1234 and "12.34"; 120000
            // gives "12.0".
            float f1 = Math.round(arg / 100) / (float) 100;
            return f1 + coins;
        }
    }

    // 显示符号
    private static String ShowSymbol(boolean flag, String argString) {
        if (flag) {
            return "-" + argString;

        } else {
            return argString;

        }

    }

    // 判断是否为数字
    public static boolean isNumeric(String argString) {
        // The star allows zero digits; signs and decimal points fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(argString);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

}
