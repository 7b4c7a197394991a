/*
 * Draws one month as a grid of seven columns, with a header row of week-day names and then one row
 * per calendar week, and maps taps to day numbers. Each day's look is read from the adapter at
 * draw time, so a data change needs only a redraw. A tap goes through dayAt, which turns the point
 * into a day, and then clickDay, which passes it on only for today while its type is WAITING.
 */
package com.torsarex.app.ui.view.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * The sign-in calendar of the current month: a week-day header and seven columns of days.
 * Signed days are filled, today (not yet signed) is ringed and can be tapped.
 */
public class SignView extends View {

    public enum DayType {
        SIGNED(0), UNSIGNED(1), WAITING(2);

        private final int value;

        DayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Turns the stored int into a type; any int other than 0, 1 or 2 becomes UNSIGNED.
         */
        public static DayType valueOf(int value) {
            for (DayType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNSIGNED;
        }
    }

    public interface OnTodayClickListener {
        void onTodayClick();
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarAdapter adapter;
    private OnTodayClickListener onTodayClickListener;
    /**
     * Taken once when the view is built; it fixes both the month drawn and the day counted as
     * today.
     */
    private final Calendar month = Calendar.getInstance();

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels, so the text follows the user's font-size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /**
     * Only redraws, because onDraw asks the adapter for every day again.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnTodayClickListener(OnTodayClickListener listener) {
        this.onTodayClickListener = listener;
    }

    /**
     * Calendar counts SUNDAY as 1, so subtracting 1 gives the column, 0 to 6, of day 1 of the
     * month.
     */
    private int firstColumn() {
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int rows() {
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // One header row plus the week rows, rounded up: 31 days starting in column 6 need (6 + 31
        // + 6) / 7 = 6 week rows, so 7 in all.
        return (firstColumn() + days + 6) / 7 + 1;
    }

    /** The type of a day, 1-based. */
    public DayType getDayType(int day) {
        // Shifts the day to the adapter's 0-based index; with no adapter every day is unsigned.
        return adapter == null ? DayType.UNSIGNED : adapter.getType(day - 1);
    }

    /** The day at a point of the view, 1-based, or 0 outside the days. */
    public int dayAt(float x, float y) {
        // Before layout the size is 0 and the cells would have no size, so no day can be hit.
        if (getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) rows();
        // Minus 1 skips the header row, whose points give row -1 and so day 0.
        int row = (int) (y / cellH) - 1;
        int col = (int) (x / cellW);
        if (row < 0 || col < 0 || col > 6) {
            return 0;
        }
        // Example: with day 1 in column 3, a tap in the first week row at column 2 gives 0 * 7 + 2
        // - 3 + 1 = 0, a blank cell before the month, so 0 is returned.
        int day = row * 7 + col - firstColumn() + 1;
        return day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH) ? day : 0;
    }

    /** What a tap on a day does: only today's tap, while not yet signed, reaches the listener. */
    public boolean clickDay(int day) {
        // dayAt's 0 never equals a day of the month, so taps outside the days return false here.
        if (day == month.get(Calendar.DAY_OF_MONTH) && getDayType(day) == DayType.WAITING
                && onTodayClickListener != null) {
            onTodayClickListener.onTodayClick();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for the down and move events keeps the gesture coming to this view so
        // that the up event arrives; the tap is read only on up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return clickDay(dayAt(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) rows();
        // The mark circle spans 80% of the shorter cell side.
        float radius = Math.min(cellW, cellH) * 0.4f;
        textPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            // Adding a third of the text size to the cell's middle lowers the baseline so the
            // glyphs sit about centred.
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, cellH / 2 + textPaint.getTextSize() / 3, textPaint);
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = firstColumn();
        for (int day = 1; day <= days; day++) {
            // index counts cells from the first row after the header: index % 7 is the column and
            // index / 7 + 1 the grid row.
            int index = first + day - 1;
            float cx = cellW * (index % 7) + cellW / 2;
            float cy = cellH * (index / 7 + 1) + cellH / 2;
            DayType type = getDayType(day);
            if (type == DayType.SIGNED) {
                // Both paints are shared by all days, so each branch sets style and colour again
                // before it draws.
                markPaint.setStyle(Paint.Style.FILL);
                markPaint.setColor(Color.parseColor("#FF9800"));
                canvas.drawCircle(cx, cy, radius, markPaint);
                textPaint.setColor(Color.WHITE);
            } else if (type == DayType.WAITING) {
                markPaint.setStyle(Paint.Style.STROKE);
                markPaint.setStrokeWidth(3);
                markPaint.setColor(Color.parseColor("#019DDD"));
                canvas.drawCircle(cx, cy, radius, markPaint);
                textPaint.setColor(Color.parseColor("#019DDD"));
            } else {
                textPaint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), cx, cy + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
