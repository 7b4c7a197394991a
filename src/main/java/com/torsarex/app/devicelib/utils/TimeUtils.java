/*
 * Adds calendar-aware month and day differences to the framework's time helpers. Both read epoch
 * milliseconds as calendar dates in the default time zone.
 */
package com.torsarex.app.devicelib.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 设备模块的 TimeUtils：框架的 TimeUtils 加上保修期计算用到的月差、日差
 */
public class TimeUtils extends com.torsarex.app.frameworklib.utils.TimeUtils {

    /**
     * 从 from 到 to 相差的整月数（to 早于 from 为负）：不满一个月的部分不算
     */
    public static long getFormatTimeDistanceOfMonth(long from, long to) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(from);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(to);
        // The raw count uses only the year and month fields. For example, Jan 31 to Mar 1 gives 2
        // before the check below.
        long months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12L
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // Shifting the start by the raw count shows whether the last month is complete. Jan 31
        // plus 2 months is Mar 31, which is after Mar 1, so the count drops to 1.
        Calendar shifted = (Calendar) start.clone();
        shifted.add(Calendar.MONTH, (int) months);
        if (months > 0 && shifted.after(end)) {
            months--;
        } else if (months < 0 && shifted.before(end)) {
            months++;
        }
        return months;
    }

    /**
     * 从 from 到 to 相差的天数（to 早于 from 为负），按自然日算
     */
    public static long getFormatTimeDistanceOfDay(long from, long to) {
        // Both ends are moved to midnight, so 23:00 on day 1 to 01:00 on day 2 counts as 1 day.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(from);
        clearTime(start);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(to);
        clearTime(end);
        // Rounding absorbs a 23 or 25 hour daylight-saving day, so it still counts as one.
        return Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (24d * 60 * 60 * 1000));
    }

    /**
     * Sets the time of day to 00:00:00.000 in place and keeps the date.
     */
    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** A date as "yyyy-MM-dd HH:mm". */
    public static String getDate4YTime(Date date) {
        // A null date throws NullPointerException here, before the millisecond overload runs.
        return getDate4YTime(date.getTime());
    }
}
