/*
 * Pads a string to a fixed length on the left or right with a given character, and returns the
 * input unchanged when it is already that long or longer.
 */
package com.hyphenate.easeui.utils;

public class CommonUtils {
    /* *
    * @Description  在左侧补齐长度和对象
    * @Param str  实际值
    * @Param length 需要补齐的长度
     * @Param c  需要补齐的对象
    */
    public static String padLeft(String str, int length, char c) {
        // strlen is the number of pad characters. For example, padLeft("7", 3, '0') gives strlen
        // 2, copies '7' to index 2, fills indexes 0–1 and returns "007". str must be non-null,
        // since its length is read first.
        int strlen = length - str.length();
        if (strlen <= 0) {
            return str;
        }
        char[] cs = new char[length];
        char[] str1 = str.toCharArray();
        System.arraycopy(str1, 0, cs, strlen, str.length());
        for (int i = 0; i < strlen; i++) {
            cs[i] = c;
        }
        return new String(cs);
    }


    /* *
    * @Description  在右侧补齐长度和对象
    * @Param str  实际值
    * @Param length 需要补齐的长度
    * @Param c  需要补齐的对象
    */

    public static String padRight(String str, int length, char c) {
        int strlen = length - str.length();
        if (strlen <= 0) {
            return str;
        }
        char[] cs = new char[length];
        char[] str1 = str.toCharArray();
        // The text sits at the start of the array and the loop fills the tail. For example,
        // padRight("ab", 4, '*') gives "ab**".
        System.arraycopy(str1, 0, cs, 0, str.length());
        for (int i = str.length(); i < length; i++) {
            cs[i] = c;
        }
        return new String(cs);
    }

    /**
     * Returns nickname unchanged, including null.
     */
    public static String getNotFriendName(String nickname) {
        return nickname;
    }
}
