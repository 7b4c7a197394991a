/*
 * A wheel of consecutive years. Each item's position is its year minus the start year. The
 * selected year is kept in step with both code calls and user scrolling.
 */
package com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年份滚轮：setYear(开始, 结束) 列出年份，默认选中今年。
 */
public class YearPicker extends WheelPicker<Integer> {

    /**
     * The default range, used until setYear replaces it.
     */
    private int mStartYear = 1900;
    private int mEndYear = 2100;
    private int mSelectedYear;

    public YearPicker(Context context) {
        this(context, null);
    }

    public YearPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes the item width from four-digit text.
        setItemMaximumWidthText("0000");
        mSelectedYear = Calendar.getInstance().get(Calendar.YEAR);
        updateYear();
        // Moves to the current year without animating during construction.
        setSelectedYear(mSelectedYear, false);
        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelSelected(Integer item, int position) {
                // Keeps mSelectedYear in step when the user scrolls the wheel.
                mSelectedYear = item;
            }
        });
    }

    private void updateYear() {
        List<Integer> list = new ArrayList<>();
        // The range is inclusive at both ends; if the end is before the start, the list is empty.
        for (int i = mStartYear; i <= mEndYear; i++) {
            list.add(i);
        }
        setDataList(list);
    }

    public void setYear(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
        updateYear();
        // Clamps the old selection into the new range. Example: 2030 with range 1990–2020 becomes
        // 2020.
        int year = Math.max(mStartYear, Math.min(mEndYear, mSelectedYear));
        setSelectedYear(year, false);
    }

    public int getSelectedYear() {
        return mSelectedYear;
    }

    public void setSelectedYear(int selectedYear) {
        setSelectedYear(selectedYear, true);
    }

    public void setSelectedYear(int selectedYear, boolean smooth) {
        // Years outside the range are ignored, leaving both the selection and the wheel position
        // unchanged.
        if (selectedYear < mStartYear || selectedYear > mEndYear) {
            return;
        }
        mSelectedYear = selectedYear;
        // Example: 1995 with start 1990 moves to position 5.
        setCurrentPosition(selectedYear - mStartYear, smooth);
    }
}
