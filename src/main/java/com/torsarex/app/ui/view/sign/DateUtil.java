/*
 * Turns a date text into a Date, choosing the pattern by trimmed length: a text over 10 characters
 * is read with the date-and-time pattern, one of 10 or fewer with the date-only pattern.
 */
package com.torsarex.app.ui.view.sign;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Parses "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" alone. */
    public static Date parse(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        String pattern = text.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
    }
}
