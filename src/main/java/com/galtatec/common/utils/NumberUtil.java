/*
 * Writes the integer part of a BigDecimal as Chinese numerals. The number is split into four-digit
 * groups from the right, and sectionText spells each group with 十, 百 and 千. Each group then gets
 * its 万 or 亿 word, and 零 is inserted wherever zeros lie between non-zero digits or between groups.
 */
package com.galtatec.common.utils;

import java.math.BigDecimal;

public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * 整数部分写成中文小写数字，如 12 → "一十二"，105 → "一百零五"，0 → "零"。
     */
    public static String bigDecimal2chineseNum(BigDecimal number) {
        // The fraction is dropped toward zero and the sign is removed here. signum adds 负 back at
        // the end, so -12.7 gives 负一十二.
        long n = number.setScale(0, BigDecimal.ROUND_DOWN).abs().longValue();
        if (n == 0) {
            return DIGITS[0];
        }
        StringBuilder result = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        while (n > 0) {
            // Each pass takes the lowest four digits, and section picks the group word for them.
            int part = (int) (n % 10000);
            if (part != 0) {
                String text = sectionText(part) + SECTIONS[section];
                if (needZero) {
                    text = text + DIGITS[0];
                }
                result.insert(0, text);
                // A group below 1000 starts with a zero digit, so the next, higher group must end
                // with 零. For example, 10005 splits into groups 5 and 1, which gives 一万零五.
                needZero = part < 1000;
            } else if (result.length() > 0 && !result.toString().startsWith(DIGITS[0])) {
                // An all-zero group also requires a 零 before the lower part, unless that part
                // already starts with one. For example, 100000005 splits into groups 5, 0 and 1,
                // which gives 一亿零五.
                needZero = true;
            }
            n /= 10000;
            section++;
        }
        String s = result.toString();
        if (s.startsWith(DIGITS[0])) {
            s = s.substring(1);
        }
        return (number.signum() < 0 ? "负" : "") + s;
    }

    private static String sectionText(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            // Digits are read from thousands down to units. A zero after a written digit sets a
            // flag, so a single 零 goes before the next non-zero digit, and trailing zeros write
            // nothing: 1005 gives 一千零五 and 1200 gives 一千二百.
            int d = part / (int) Math.pow(10, i) % 10;
            if (d == 0) {
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[d]).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
