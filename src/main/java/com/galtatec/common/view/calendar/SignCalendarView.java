/*
 * Month-paging calendar: a ViewPager whose adapter creates one SignCalendar page per month, with
 * position = months since January 1970 + 1, and which opens on the current month. Attached pages
 * are kept in a SparseArray keyed by position so that upData can reload the visible one. Page
 * changes are reported through DateListener as a year and a 1-based month.
 */
package com.galtatec.common.view.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * 签到日历：左右翻月的 ViewPager，每页一个 SignCalendar。页码 = 自 1970 年 1 月起的月数 + 1；
 * 翻到某月时通过 DateListener.change(年, 月 1-12) 通知。
 */
public class SignCalendarView extends ViewPager {

    /**
     * (2100 - 1970) * 12 = 1560 pages, so positions run from 0 to 1559.
     */
    private static final int MONTH_COUNT = (2100 - 1970) * 12;

    private final Config config = new Config();
    private final int currentMonthPosition;
    private DateListener dateListener;
    private final android.util.SparseArray<SignCalendar> pages = new android.util.SparseArray<>();

    public SignCalendarView(Context context) {
        this(context, null);
    }

    public SignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so the + 1 makes January 1970 position 1. For example, 13
        // months later MONTH is 1 in the following year, giving 1 * 12 + 1 + 1 = 14.
        currentMonthPosition = (now.get(Calendar.YEAR) - 1970) * 12 + now.get(Calendar.MONTH) + 1;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTH_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is given its own position and registered in pages, so upData can find
                // it while it is attached.
                SignCalendar page = new SignCalendar(getContext());
                page.selectDate(position);
                pages.put(position, page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page is dropped from the lookup when the pager discards it, so pages only
                // holds attached pages.
                pages.remove(position);
                container.removeView((View) object);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyDate(position);
            }
        });
        setCurrentItem(currentMonthPosition, false);
    }

    private void notifyDate(int position) {
        if (dateListener != null) {
            // Inverse of the position formula: position 14 gives p = 13, year 1970 + 13 / 12 =
            // 1971 and month 13 % 12 + 1 = 2.
            int p = position - 1;
            dateListener.change(p / 12 + 1970, p % 12 + 1);
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
        // Reports the current month at once, because the constructor's setCurrentItem ran before
        // any listener existed.
        notifyDate(getCurrentItem());
    }

    public void showPreviousMonth() {
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void showNextMonth() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    public void backCurrentMonth() {
        setCurrentItem(currentMonthPosition, true);
    }

    /**
     * 重新加载当前月的签到记录。
     */
    public void upData() {
        // Only the current page is reloaded, and only if the pager still holds it; neighbouring
        // pages keep their data.
        SignCalendar page = pages.get(getCurrentItem());
        if (page != null) {
            page.selectDate(getCurrentItem());
        }
    }

    public interface DateListener {
        void change(int year, int month);
    }

    /**
     * 日历的外观配置。
     */
    public static class Config {
        public int weekTextColor = 0xFF999999;
        public int dayTextColor = 0xFF333333;
        public int todayTextColor = 0xFFF11F1F;
    }
}
