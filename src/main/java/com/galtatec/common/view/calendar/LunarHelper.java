/*
 * Converts a Gregorian date to a lunar date and formats it as a short label. solarToLunar counts
 * whole days from the fixed base day set on base, then subtracts whole lunar years and months
 * until the remainder falls inside one month. The year and month lengths and the leap month come
 * from bit fields of the per-year LUNAR_INFO entries. getLunarText turns that result into a month
 * name on a month's first day or a day name otherwise, and neither method keeps state.
 */
package com.galtatec.common.view.calendar;

/**
 * 农历换算（1900-2049）：用每年的农历数据表算出公历日期对应的农历月、日文字。
 */
public class LunarHelper {

    /**
     * One packed int per lunar year, indexed by year - 1900 (150 entries). The helpers read the
     * low 4 bits as the leap month (0 for none) and bit 0x10000 as the leap month's length. Bits
     * 0x8000 down to 0x10 mark which of months 1 to 12 have 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04bd7, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TEN = {"初", "十", "廿", "三"};
    private static final String[] NUM = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Leap month number of lunar year y, or 0 when the year has none.
     */
    private static int leapMonth(int y) {
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    /**
     * The leap month has 30 days if bit 0x10000 is set and 29 otherwise; the result is 0 when the
     * year has no leap month.
     */
    private static int leapDays(int y) {
        return leapMonth(y) != 0 ? ((LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29) : 0;
    }

    /**
     * Month m (1 to 12) is tested with the mask 0x10000 >> m, so m = 1 reads 0x8000 and m = 12
     * reads 0x10.
     */
    private static int monthDays(int y, int m) {
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    /**
     * 348 is twelve 29-day months. The loop adds one day for each set bit from 0x8000 down to
     * 0x10, stopping before 0x8, which is one day per 30-day month; the leap month is added last.
     */
    private static int yearDays(int y) {
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            sum += (LUNAR_INFO[y - 1900] & i) != 0 ? 1 : 0;
        }
        return sum + leapDays(y);
    }

    /**
     * 公历年月日（月 1-12）对应的农历 {年, 月, 日, 是否闰月(1/0)}。
     */
    public int[] solarToLunar(int year, int month, int day) {
        // clear() resets all fields, so after set() both calendars sit at midnight and their
        // difference is a whole number of days.
        java.util.Calendar base = java.util.Calendar.getInstance();
        base.clear();
        base.set(1900, 0, 31);
        java.util.Calendar target = java.util.Calendar.getInstance();
        target.clear();
        target.set(year, month - 1, day);
        // Whole days from the base day to the target; the integer division drops any remainder.
        int offset = (int) ((target.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);
        int y = 1900;
        int temp = 0;
        // Subtracts whole lunar years while days remain. y is incremented after each subtraction,
        // so when offset goes negative, y is one past the year that contains the date.
        for (; y < 2050 && offset > 0; y++) {
            temp = yearDays(y);
            offset -= temp;
        }
        // On overshoot, this restores the last year's length and steps back to that year, leaving
        // offset as the zero-based day within year y. If offset hits exactly 0, y is already the
        // next year and the date is that year's first day.
        if (offset < 0) {
            offset += temp;
            y--;
        }
        int leap = leapMonth(y);
        boolean isLeap = false;
        int m = 1;
        // Walks the months the same way. When m first reaches leap + 1, m is stepped back and the
        // leap month's length is used with isLeap set. The next pass handles regular month leap +
        // 1 and clears isLeap, so the leap month is counted between month leap and month leap + 1.
        for (; m < 13 && offset > 0; m++) {
            if (leap > 0 && m == leap + 1 && !isLeap) {
                --m;
                isLeap = true;
                temp = leapDays(y);
            } else {
                temp = monthDays(y, m);
            }
            if (isLeap && m == leap + 1) {
                isLeap = false;
            }
            offset -= temp;
        }
        // Handles a count that ended exactly on the boundary after month leap or after its leap
        // month. If the leap month was the last one counted, the date is the first day of month
        // leap + 1 and isLeap is cleared. Otherwise the date is the first day of the leap month,
        // so isLeap is set and m is stepped back to leap.
        if (offset == 0 && leap > 0 && m == leap + 1) {
            if (isLeap) {
                isLeap = false;
            } else {
                isLeap = true;
                --m;
            }
        }
        // On overshoot, this restores the last month's length and undoes the loop's final m++,
        // leaving offset as the zero-based day in month m.
        if (offset < 0) {
            offset += temp;
            --m;
        }
        // The day is offset + 1 because offset counts days already elapsed; the base day itself
        // gives offset 0 and day 1.
        return new int[]{y, m, offset + 1, isLeap ? 1 : 0};
    }

    /**
     * 农历日的文字：初一那天显示月份（如“正月”），其余显示日（如“初二”、“廿三”）。
     */
    public String getLunarText(int year, int month, int day) {
        int[] lunar = solarToLunar(year, month, day);
        // On the first day of a lunar month this shows the month name, prefixed with 闰 when it is
        // the leap month.
        if (lunar[2] == 1) {
            return (lunar[3] == 1 ? "闰" : "") + MONTHS[lunar[1] - 1] + "月";
        }
        int d = lunar[2];
        if (d == 10) {
            return "初十";
        }
        if (d == 20) {
            return "二十";
        }
        if (d == 30) {
            return "三十";
        }
        // Other days combine a tens prefix with a units digit: d = 23 gives TEN[2] + NUM[2] = 廿三,
        // and d = 11 gives 十一. The formula would give 十十 for 10 and 廿十 for 20, hence the special
        // cases above.
        return TEN[d / 10] + NUM[(d - 1) % 10];
    }
}
