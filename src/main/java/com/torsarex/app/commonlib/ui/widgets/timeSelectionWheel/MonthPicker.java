/*
 * A wheel of the month strings "1" to "12" that starts on the current month; a wheel listener
 * keeps mSelectedMonth in step with the wheel.
 */
package com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月份滚轮："1" 到 "12"，默认选中本月。
 */
public class MonthPicker extends WheelPicker<String> {

    private final List<String> list = new ArrayList<>();
    private String mSelectedMonth;

    public MonthPicker(Context context) {
        this(context, null);
    }

    public MonthPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemMaximumWidthText("00");
        for (int i = 1; i <= 12; i++) {
            list.add(String.valueOf(i));
        }
        setDataList(list);
        // Calendar.MONTH counts from 0, so adding 1 matches the list: January gives "1" at
        // position 0.
        mSelectedMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        setSelectedMonth(mSelectedMonth, false);
        // Replacing this listener from outside would stop mSelectedMonth from tracking the wheel.
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                mSelectedMonth = item;
            }
        });
    }

    public String getSelectedMonth() {
        return mSelectedMonth;
    }

    public void setSelectedMonth(String month) {
        setSelectedMonth(month, true);
    }

    public void setSelectedMonth(String month, boolean smooth) {
        // An unknown month such as "13" leaves mSelectedMonth unchanged, and its index -1 is
        // ignored by setCurrentPosition.
        if (list.indexOf(month) >= 0) {
            mSelectedMonth = month;
        }
        setCurrentPosition(list.indexOf(month), smooth);
    }
}
