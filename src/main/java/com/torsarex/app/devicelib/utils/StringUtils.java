/*
 * Adds a mobile-number check, ratio-to-percent formatting, keyword colouring and a digits-only
 * check to the framework StringUtils, all as static methods.
 */
package com.torsarex.app.devicelib.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 设备模块的 StringUtils：框架的 StringUtils 加上设备模块另外用到的方法
 */
public class StringUtils extends com.torsarex.app.frameworklib.utils.StringUtils {

    /**
     * Compiled once and reused by every isMobileNO call.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位、1 开头、第二位 3-9 的手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // The value is trimmed before matching, so surrounding spaces are accepted.
        return mobiles != null && MOBILE.matcher(mobiles.trim()).matches();
    }

    /**
     * 比例转百分数："0.253" → "25.3%"；空值为 "0%"，不是数字的原样返回
     */
    public static String transToPercent(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0%";
        }
        try {
            // For example, "0.253" becomes 25.300, then 25.30 after scaling, then 25.3 after
            // stripping. toPlainString matters because stripping 100.00 gives 1E+2, which prints
            // as "100" here.
            BigDecimal percent = new BigDecimal(value.trim()).multiply(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            return percent.toPlainString() + "%";
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * text 里每处 key 标成 color 色；start、end 为两头不参与查找的字数
     */
    public static CharSequence highlight(Context context, String text, String key, String color, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(key)) {
            return spannable;
        }
        // For example, with a text length of 10, start 2 and end 3, the search covers indices 2 to
        // 7, and a match must end at or before 7.
        int from = Math.max(0, start);
        int to = Math.max(from, text.length() - Math.max(0, end));
        int index = text.indexOf(key, from);
        while (index >= 0 && index + key.length() <= to) {
            // Adds a new span for each match; Color.parseColor throws IllegalArgumentException for
            // a colour string it cannot parse.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, index + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the match, so matches never overlap; "aaa" with
            // the key "aa" is coloured once.
            index = text.indexOf(key, index + key.length());
        }
        return spannable;
    }

    /**
     * 是否全为数字（空串不是）
     */
    public static boolean isDigit(String value) {
        // Accepts only the ASCII digits 0 to 9.
        return value != null && value.matches("[0-9]+");
    }
}
