package com.torsarex.app.frameworklib.utils;

import java.util.regex.Pattern;

/**
 * Input checks for forms.
 */
public class ValidateUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 6 to 20 letters or digits.
     */
    public static boolean validatePassword(String password) {
        return password != null && Pattern.matches("^[A-Za-z0-9]{6,20}$", password);
    }

    /**
     * Mainland mobile numbers: 11 digits starting with 1.
     */
    public static boolean validateMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile.trim());
    }

    /**
     * Two values are equal when both are null or both hold the same text (the map compares a
     * request's area ids, null for no area, with the current ones).
     */
    public static boolean validatesEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
