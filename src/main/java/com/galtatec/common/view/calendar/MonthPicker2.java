/*
 * Wheel picker offering a fixed set of month counts (1, 3, 6, 12, 15, 18 and 24) as strings, with
 * the current choice kept in mSelectedMonth. setMinDate and setMaxDate only record limits and
 * their years. A later setYear call turns those limits into a month range for that year and moves
 * the selection back inside it, using nearestInList on the ascending list. Wheel scrolling updates
 * the selection and forwards the chosen string to the OnMonthSelectedListener.
 */
package com.galtatec.common.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthPicker2 extends WheelPicker<String> {

    private static int MIN_MONTH = 1;
    private static int MAX_MONTH = 12;
    private int mMinMonth = MIN_MONTH;
    private int mMaxMonth = MAX_MONTH;
    private List<String> list;
    private OnMonthSelectedListener mOnMonthSelectedListener;
    private String mSelectedMonth;

    /**
     * Zero means no limit, because setYear applies a bound only when the stored date is non-zero.
     */
    private long mMinDate;
    private long mMaxDate;
    private int mMaxYear;
    private int mMinYear;
    private int mYear;

    public MonthPicker2(Context context) {
        this(context, null);
    }

    public MonthPicker2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthPicker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setItemMaximumWidthText("00");
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        
        Calendar mFarCalendar = Calendar.getInstance();
        mFarCalendar.clear();
        
        Calendar mNowCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added. updateMonth must run first because list
        // is still null here. For example, May gives "5", which is not listed, so the selection
        // falls back to "1".
        mSelectedMonth = mNowCalendar.get(Calendar.MONTH) + 1 + "";
        updateMonth();
        if (!list.contains(mSelectedMonth)) {
            mSelectedMonth = list.get(0);
        }
        setSelectedMonth(mSelectedMonth, false);

        setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
            	mSelectedMonth = item;
                if (null != mOnMonthSelectedListener) {
                    mOnMonthSelectedListener.onMonthSelected(item);
                }
            }
        });
    }

    public void updateMonth() {
    	list = new ArrayList<String>();
    	list.add("1");
    	list.add("3");
    	list.add("6");
    	list.add("12");
    	list.add("15");
    	list.add("18");
    	list.add("24");
    	
        setDataList(list);
    }

	/**
	 * Only stores the limit and its year, so call this before setYear for the limit to take
	 * effect.
	 */
	public void setMaxDate(long maxDate) {
		this.mMaxDate = maxDate;
		 Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxDate);
        mMaxYear = max.get(Calendar.YEAR);
	}
	

	public void setMinDate(long minDate) {
		this.mMinDate = minDate;
		Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minDate);
        mMinYear = min.get(Calendar.YEAR);
	}

    /**
     * Resets the range to 1..12 on each call. Example: a max date in March of this year gives
     * mMaxMonth 3, so a selected "12" becomes nearestInList(3, true) = "3". A min month of 5 turns
     * "3" into "6". Since mMaxMonth never exceeds 12, "15", "18" and "24" always become "12".
     */
    public void setYear(int year) {
        this.mYear = year;
        mMinMonth = MIN_MONTH;
        mMaxMonth = MAX_MONTH;
        
        if(mMaxDate != 0 && mMaxYear == year) {
            Calendar max = Calendar.getInstance();
            max.setTimeInMillis(mMaxDate);
            mMaxMonth = max.get(Calendar.MONTH)+1;
        }
        if(mMinDate != 0 && mMinYear == year) {
            Calendar min = Calendar.getInstance();
            min.setTimeInMillis(mMinDate);
            mMinMonth = min.get(Calendar.MONTH)+1;
        }
        updateMonth();
		int selected = Integer.parseInt(mSelectedMonth);
		if (selected > mMaxMonth) {
			setSelectedMonth(nearestInList(mMaxMonth, true), false);
		} else if (selected < mMinMonth) {
			setSelectedMonth(nearestInList(mMinMonth, false), false);
		} else {
			setSelectedMonth(mSelectedMonth, false);
		}
    }

    /**
     * The listed value nearest to bound on its allowed side: the largest at most bound, or the
     * smallest at least bound. The list is in ascending order.
     */
    private String nearestInList(int bound, boolean atMost) {
        String found = null;
        for (String item : list) {
            int value = Integer.parseInt(item);
            // The ternary binds looser than &&, so the found == null test applies only to the
            // at-least branch. The at-most branch ends on the last match, and the at-least branch
            // keeps the first.
            if (atMost ? value <= bound : value >= bound && found == null) {
                found = item;
            }
        }
        return found;
    }

    public String getSelectedMonth() {
        return mSelectedMonth;
    }

    public void setSelectedMonth(String month) {
        setSelectedMonth(month, true);
    }

    public void setSelectedMonth(String month, boolean smooth) {
    	Log.e("setSelectedMonth", list.indexOf(month)+":"+mSelectedMonth+":"+month);
        
        // indexOf gives -1 for a string that is not in the current list.
        setCurrentPosition(list.indexOf(month), smooth);
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener onMonthSelectedListener) {
        mOnMonthSelectedListener = onMonthSelectedListener;
    }

    public interface OnMonthSelectedListener {
        void onMonthSelected(String month);
    }
}
