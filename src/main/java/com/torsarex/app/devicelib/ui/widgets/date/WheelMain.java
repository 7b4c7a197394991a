/*
 * Builds one WheelView per field and replaces the host view's children with a single horizontal
 * row of them. Each wheel lists consecutive integers. getTime turns a wheel's current index back
 * into a value by adding that wheel's start value. initDateTimePicker must run before getTime,
 * because the wheels are created there.
 */
package com.torsarex.app.devicelib.ui.widgets.date;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.ui.widgets.wheel.WheelView;
import com.torsarex.app.frameworklib.ui.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.Calendar;

/**
 * 日期滚轮：年、月、（hasDay 时）日，hasTime 时再加时、分。滚轮横排放进传入的 view 里。
 * 年、月的范围由 setSTART_YEAR / setEND_YEAR / setSTART_MONTH / setEND_MONTH 定，
 * 用作时长（0 到 12 年、0 到 12 个月）时也一样。getTime 给出 "年-月-日[ 时:分]"，无日时为 "年-月"。
 */
public class WheelMain {

    public int screenheight;

    private final View view;
    private final boolean hasTime;
    private final boolean hasDay;
    private int START_YEAR = 1950;
    private int END_YEAR = 2100;
    private int START_MONTH = 1;
    private int END_MONTH = 12;

    private WheelView wvYear, wvMonth, wvDay, wvHour, wvMin;

    public WheelMain(View view, boolean hasTime, boolean hasDay) {
        this.view = view;
        this.hasTime = hasTime;
        this.hasDay = hasDay;
    }

    /**
     * The year and month bounds set here and below are read by both initDateTimePicker and
     * getTime, so set them before building the wheels and leave them unchanged afterwards.
     */
    public void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    public void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    public void setSTART_MONTH(int startMonth) {
        START_MONTH = startMonth;
    }

    public void setEND_MONTH(int endMonth) {
        END_MONTH = endMonth;
    }

    /**
     * month 为 0 起的月份（Calendar.MONTH），用作时长时为月数
     */
    public void initDateTimePicker(int year, int month, int day, int h, int m) {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row is attached only when the host is a ViewGroup; otherwise the wheels are built
        // but never shown.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
            ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wvYear = wheel(row, START_YEAR, END_YEAR, year);
        // a date wheel shows months 1-12 for Calendar's 0-11; a duration wheel shows the count itself
        int shownMonth = START_MONTH >= 1 ? month + 1 : month;
        wvMonth = wheel(row, START_MONTH, END_MONTH, shownMonth);
        if (hasDay) {
            Calendar calendar = Calendar.getInstance();
            // The day wheel is sized from the initial year and month only, for example 29 for a
            // February in a leap year. Math.max keeps a negative month out of Calendar.
            calendar.set(year, Math.max(0, month), 1);
            wvDay = wheel(row, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        }
        if (hasTime) {
            wvHour = wheel(row, 0, 23, h);
            wvMin = wheel(row, 0, 59, m);
        }
    }

    private WheelView wheel(LinearLayout row, int from, int to, int current) {
        // An inverted range collapses to the single value from.
        if (to < from) {
            to = from;
        }
        Integer[] items = new Integer[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = from + i;
        }
        WheelView wheelView = new WheelView(view.getContext());
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(view.getContext(), items));
        wheelView.setVisibleItems(5);
        // The value is turned into an index and clamped. Example: from 1950 and current 2000 give
        // index 50; current 1900 gives index 0.
        wheelView.setCurrentItem(Math.max(0, Math.min(items.length - 1, current - from)));
        row.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    private static String two(int value) {
        // Pads to two digits: 7 becomes "07" and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public String getTime() {
        StringBuilder sb = new StringBuilder();
        int year = wvYear.getCurrentItem() + START_YEAR;
        sb.append(year).append("-");
        // The index plus the start value gives back the shown month, for example index 2 plus 1
        // gives 3.
        int month = wvMonth.getCurrentItem() + START_MONTH;
        if (hasDay) {
            Calendar calendar = Calendar.getInstance();
            // Turns the shown month back into Calendar's 0-based month when the wheel shows 1–12.
            calendar.set(year, Math.max(0, START_MONTH >= 1 ? month - 1 : month), 1);
            // The day wheel is not rebuilt when the month changes, so the day is clamped here.
            // Example: 31 chosen with April selected becomes 30.
            int day = Math.min(wvDay.getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            sb.append(two(month)).append("-").append(two(day));
        } else {
            // Counts used as a duration are not zero-padded.
            sb.append(START_MONTH >= 1 ? two(month) : String.valueOf(month));
        }
        if (hasTime) {
            sb.append(" ").append(two(wvHour.getCurrentItem())).append(":").append(two(wvMin.getCurrentItem()));
        }
        return sb.toString();
    }
}
