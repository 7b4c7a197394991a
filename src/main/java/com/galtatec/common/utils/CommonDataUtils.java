/*
 * Converts between date text, Date objects and millisecond timestamps, using SimpleDateFormat with
 * Locale.CHINA in the default time zone. A private parse helper does the text-to-date work for
 * most methods and turns empty text or a ParseException into null, which the public methods then
 * map to null, "", 0 or false. A new formatter is built on each call, so no formatter state is
 * shared between calls.
 */
package com.galtatec.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳的换算、格式化。
 */
public class CommonDataUtils {

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The default formatter is lenient, so an out-of-range month or day rolls over instead
            // of failing, and parsing stops at the first character the pattern does not match, so
            // trailing text is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或只有日期）的文字转成 Date；无法解析时为 null。
     */
    public static Date stringToData3(String text) {
        Date d = parse(text, "yyyy-MM-dd HH:mm:ss");
        // The full pattern is tried first. Text with only a date fails it and is parsed again as
        // "yyyy-MM-dd", which gives local midnight of that day.
        return d != null ? d : parse(text, "yyyy-MM-dd");
    }

    public static Date stringToData(String text, String pattern) {
        return parse(text, pattern);
    }

    /**
     * Date 转成 "yyyy-MM-dd"；null 得 ""。
     */
    public static String DateToStr(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Date 转成 "yyyy-MM-dd HH:mm"；null 得 ""。
     */
    public static String DateToStr4(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 毫秒时长转成 "HH-mm-ss"（报修单倒计时按 "-" 分成时、分、秒）。
     */
    public static String millisToStringShort(long millis) {
        // Negative durations are clamped to zero, and hours do not wrap at 24. For example,
        // 90061000 ms is 90061 s, which gives "25-01-01".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d-%02d-%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 按 format 解析日期文字，返回毫秒时间戳文字；无法解析时为 ""。
     */
    public static String date2TimeStamp(String dateStr, String format) {
        Date d = parse(dateStr, format);
        // The text holds milliseconds since the epoch, not seconds.
        return d == null ? "" : String.valueOf(d.getTime());
    }

    /**
     * 毫秒时间戳转成 Date。
     */
    public static Date dateToStamp(long millis) {
        return new Date(millis);
    }

    /**
     * 两个 "yyyy-MM-dd" 日期相差的天数（end - start）；无法解析时为 0。
     */
    public static int getDaysBetweenDates(String start, String end) {
        Date s = parse(start, "yyyy-MM-dd");
        Date e = parse(end, "yyyy-MM-dd");
        if (s == null || e == null) {
            return 0;
        }
        // Both values are local midnights. Their difference in ms is divided by 86,400,000 and
        // truncated, so an end date one day before the start gives -1.
        return (int) ((e.getTime() - s.getTime()) / (24L * 60 * 60 * 1000));
    }

    /**
     * 毫秒时间戳文字按 format 格式化；无法解析时为 ""。
     */
    public static String timeStamp2Date(String millis, String format) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        try {
            // The text is read as milliseconds. Long.parseLong rejects decimals and surrounding
            // spaces, and those cases fall back to "".
            return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 毫秒时间戳文字所在那天的 0 点。
     */
    public static Date currentTimeToDate(String millis) {
        Calendar c = Calendar.getInstance();
        // This text is not checked first, so empty or non-numeric input throws
        // NumberFormatException to the caller.
        c.setTimeInMillis(Long.parseLong(millis));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * 日期是否不早于今天（今天或以后）。
     */
    public static boolean isNow(Date date) {
        if (date == null) {
            return false;
        }
        // Today is cut to local midnight, so a date at any time earlier today still counts as
        // today or later.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return !date.before(today.getTime());
    }

    /**
     * "yyyy-MM-dd" 的日期是否是今天。
     */
    public static boolean isToday(String date) {
        // The argument is compared as text, so it must match exactly, with zero-padded month and
        // day and no time part; null gives false.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()).equals(date);
    }
}
