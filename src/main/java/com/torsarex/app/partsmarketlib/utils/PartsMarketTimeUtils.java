/*
 * Turns a millisecond timestamp string into a Chinese relative label. Today gets a time-of-day
 * word plus HH:mm, yesterday gets 昨天, recent days in the same week get a weekday name, other dates
 * in the year get month and day, and other years add the year. The formatting helpers each build a
 * fresh SimpleDateFormat with the default locale and time zone. Any parse or formatting failure
 * returns the input string unchanged.
 */
package com.torsarex.app.partsmarketlib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description ：配件市场时间格式化工具类
 */
public class PartsMarketTimeUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar numbers Sunday as 1.
     */
    static String[] dayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String SimpleDateFormat(String nowTimeStr) {
        String timeReturn = "";
        try {
            long thenDate = Long.parseLong(nowTimeStr);
            Calendar nowCalendar = Calendar.getInstance();
            Calendar thenCalendar = Calendar.getInstance();
            thenCalendar.setTimeInMillis(thenDate);

            int hour = thenCalendar.get(Calendar.HOUR_OF_DAY);
            String amPmStr = "";
            // E.g. 05:59 gives 凌晨, 12:30 gives 中午 and 13:00 gives 下午.
            if (hour >= 0 && hour < 6) {
                amPmStr = "凌晨";
            } else if (hour >= 6 && hour < 12) {
                amPmStr = "早上";
            } else if (hour == 12) {
                amPmStr = "中午";
            } else if (hour > 12 && hour < 18) {
                amPmStr = "下午";
            } else if (hour >= 18) {
                amPmStr = "晚上";
            }

            // The Chinese prefix is not an ASCII letter, so SimpleDateFormat copies it literally,
            // e.g. 下午14:05.
            String todayTimeStr = amPmStr+"HH:mm";
            // 是否是今年
            boolean isCurrentYear = nowCalendar.get(Calendar.YEAR) == thenCalendar.get(Calendar.YEAR) ? true : false;
            if (isCurrentYear) {
                if (nowCalendar.get(Calendar.MONTH) == thenCalendar.get(Calendar.MONTH)) {
                    // Only the day-of-month difference within the same month is compared. A future
                    // timestamp, or yesterday in the previous month, therefore falls to the
                    // full-date form.
                    switch (nowCalendar.get(Calendar.DAY_OF_MONTH) - thenCalendar.get(Calendar.DAY_OF_MONTH)) {
                        case 0:
                            timeReturn = PartsMarketTimeUtils.getTime(thenDate, todayTimeStr);
                            break;
                        case 1:
                            timeReturn = "昨天 " + PartsMarketTimeUtils.getHourAndMin(thenDate);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            // Two to six days back uses a weekday name with no space, and only
                            // within the same WEEK_OF_MONTH, whose week start depends on the
                            // default locale; Sunday falls to the full date.
                            if (thenCalendar.get(Calendar.WEEK_OF_MONTH) == nowCalendar.get(Calendar.WEEK_OF_MONTH)) {
                                if (thenCalendar.get(Calendar.DAY_OF_WEEK) != 1) {
                                    timeReturn = dayNames[thenCalendar.get(Calendar.DAY_OF_WEEK) - 1] + PartsMarketTimeUtils.getHourAndMin(thenDate);
                                } else {
                                    timeReturn = PartsMarketTimeUtils.getTime(thenDate, "M月d日 HH:mm");
                                }
                            } else {
                                timeReturn = PartsMarketTimeUtils.getTime(thenDate, "M月d日 HH:mm");
                            }
                            break;
                        default:
                            timeReturn = PartsMarketTimeUtils.getTime(thenDate, "M月d日 HH:mm");
                            break;
                    }
                } else {
                    timeReturn = PartsMarketTimeUtils.getTime(thenDate, "M月d日 HH:mm");
                }
            } else {
                timeReturn = PartsMarketTimeUtils.getYearTime(thenDate, "yyyy年M月d日 HH:mm");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // E.g. a non-numeric string is echoed back, and null makes parseLong throw, so null is
            // returned.
            timeReturn = nowTimeStr;
        }
        return timeReturn;
    }


    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    public static String getTime(long time, String targetStruct) {
        SimpleDateFormat format = new SimpleDateFormat(targetStruct);
        return format.format(new Date(time));
    }

    /**
     * Same as getTime; only the pattern passed in differs.
     */
    public static String getYearTime(long time, String targetStruct) {
        SimpleDateFormat format = new SimpleDateFormat(targetStruct);
        return format.format(new Date(time));
    }

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

}
