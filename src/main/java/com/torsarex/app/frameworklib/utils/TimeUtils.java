package com.torsarex.app.frameworklib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text conversions. Parsing tries "yyyy-MM-dd HH:mm:ss", then "yyyy-MM-dd HH:mm",
 * then "yyyy-MM-dd"; text that fits none gives null (or 0 for millis).
 */
public class TimeUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String p : PATTERNS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.CHINA);
                sdf.setLenient(false);
                return sdf.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** Millis of the text read with the pattern, 0 when it does not fit. */
    public static long getTimeInMillis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getFormatTimeString(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String getMillisToTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** The date months calendar months after date. */
    public static Date getDateMonthAfter(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    /** The date days days before date. */
    public static Date getDateBefore(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    /** "2020-05-06 12:30:00" (or without seconds / time) as a Date. */
    public static Date StringTo4YDate(String time) {
        return parse(time);
    }

    /** "2020-05-06 12:30:00" (dash-separated date with time) as a Date. */
    public static Date StringToDate4StrikeTime(String time) {
        return parse(time);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Now as "HH:mm". */
    public static String getCurrentTime2H2M() {
        return format(System.currentTimeMillis(), "HH:mm");
    }

    /** "yyyy-MM-dd". */
    public static String getDate4YBarTime(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getDate4YTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** A date-time text as "yyyy年MM月dd日"; the text itself when it cannot be read. */
    public static String getDate4Y2M2D(String time) {
        Date d = parse(time);
        return d == null ? time : format(d.getTime(), "yyyy年MM月dd日");
    }

    /** "HH:mm:ss". */
    public static String DateToHourString(Date date) {
        return date == null ? "" : format(date.getTime(), "HH:mm:ss");
    }

    /** "HH:mm". */
    public static String DateToHourMinString(Date date) {
        return date == null ? "" : format(date.getTime(), "HH:mm");
    }

    /** "HH:mm". */
    public static String getHourAndMin(long millis) {
        return format(millis, "HH:mm");
    }
}
