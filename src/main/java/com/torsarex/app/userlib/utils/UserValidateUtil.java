package com.torsarex.app.userlib.utils;

import java.util.regex.Pattern;

/**
 * Checks of user-typed text.
 */
public class UserValidateUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Whether the text holds an emoji: a surrogate pair, or a symbol of the dingbat, misc-symbol
     * or variation-selector blocks.
     */
    public static boolean isEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)
                    || (c >= 0x2600 && c <= 0x27BF)
                    || (c >= 0xFE00 && c <= 0xFE0F)
                    || c == 0x200D || c == 0x20E3) {
                return true;
            }
        }
        return false;
    }
}
