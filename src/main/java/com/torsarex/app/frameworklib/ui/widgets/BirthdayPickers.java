/*
 * Date picker built from three WheelViews whose item indices encode the date: the year index is
 * the year minus 1900, and the month and day indices are one less than their values. Moving the
 * year or month wheel rebuilds the day wheel for that month's length. show() positions the wheels
 * and makes the view visible; confirm hides it and reports the date, while cancel only hides it.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.widgets.wheel.OnWheelChangedListener;
import com.torsarex.app.frameworklib.ui.widgets.wheel.WheelView;
import com.torsarex.app.frameworklib.ui.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.Calendar;

/**
 * Date of birth picker (year / month / day wheels, 1900 to this year) placed in a layout and hidden
 * until show(year, month, day); confirm reports the date and hides it again.
 */
public class BirthdayPickers extends LinearLayout {

    public interface OnSelectItemListener {
        void OnSelect(int year, int month, int day);
    }

    /**
     * Year index 0 stands for this year; for example, index 90 is 1990.
     */
    private static final int FIRST_YEAR = 1900;

    private final WheelView wheelYear;
    private final WheelView wheelMonth;
    private final WheelView wheelDay;
    private OnSelectItemListener listener;

    public BirthdayPickers(Context context) {
        this(context, null);
    }

    public BirthdayPickers(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(context, context.getString(R.string.cancel));
        TextView ok = text(context, context.getString(R.string.confirm));
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LayoutParams(0, 1, 1));
        bar.addView(ok);
        addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheelYear = new WheelView(context);
        wheelMonth = new WheelView(context);
        wheelDay = new WheelView(context);
        wheels.addView(wheelYear, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheelMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheelDay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(wheels);
        // The year list ends at the current year, read once when the view is built.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        wheelYear.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(FIRST_YEAR, thisYear)));
        wheelMonth.setViewAdapter(new ArrayWheelAdapter<>(context, numbers(1, 12)));
        OnWheelChangedListener refreshDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // The year matters for February in leap years, and the month decides between 30 and 31
        // days.
        wheelYear.addChangingListener(refreshDays);
        wheelMonth.addChangingListener(refreshDays);
        updateDays();
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (listener != null) {
                    // Indices are turned back into values: the year is 1900 + index, and the month
                    // and day are index + 1.
                    listener.OnSelect(FIRST_YEAR + wheelYear.getCurrentItem(), wheelMonth.getCurrentItem() + 1,
                            wheelDay.getCurrentItem() + 1);
                }
            }
        });
        setVisibility(GONE);
    }

    private static TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        // 14 dp in pixels, used as the side padding, with half of it at the top and bottom.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }

    private static String[] numbers(int from, int to) {
        // Inclusive range as strings; for example, numbers(1, 12) gives 12 entries, "1" to "12".
        String[] items = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            items[i - from] = String.valueOf(i);
        }
        return items;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based like the month wheel index. Day 1 is used so the date is
        // valid for every month before its length is read: February 2000 gives 29 and February
        // 1900 gives 28.
        c.set(FIRST_YEAR + wheelYear.getCurrentItem(), wheelMonth.getCurrentItem(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = wheelDay.getCurrentItem();
        wheelDay.setViewAdapter(new ArrayWheelAdapter<>(getContext(), numbers(1, max)));
        // The day is kept where possible and clamped to the new last day; for example, day 31
        // (index 30) becomes 28 when February 2001 is chosen.
        wheelDay.setCurrentItem(Math.min(current, max - 1));
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picker at the given date (month 1-12); a year of 0 or less starts at 1990-01-01.
     */
    public void show(int year, int month, int day) {
        if (year <= 0) {
            year = 1990;
            month = 1;
            day = 1;
        }
        // updateDays runs before the day is set, so the day wheel already holds the right number
        // of days for the given month.
        wheelYear.setCurrentItem(year - FIRST_YEAR);
        wheelMonth.setCurrentItem(month - 1);
        updateDays();
        wheelDay.setCurrentItem(day - 1);
        setVisibility(VISIBLE);
    }
}
