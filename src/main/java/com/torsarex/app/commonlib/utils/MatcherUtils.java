/*
 * Checks a string against a precompiled e-mail pattern after trimming it.
 */
package com.torsarex.app.commonlib.utils;

import java.util.regex.Pattern;

public class MatcherUtils {

    private static final Pattern MAILBOX = Pattern.compile("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    /**
     * 是否是邮箱地址
     */
    public static boolean MatcherMailbox(String text) {
        return text != null && MAILBOX.matcher(text.trim()).matches();
    }
}
