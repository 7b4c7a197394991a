/*
 * Draws the entries of b stacked in equal slices of the view's height and maps each touch's y
 * position to a slice index. choose holds the highlighted index. It is set while a finger is down
 * and reset to -1 on release or cancel. The listener fires only when the index changes, so sliding
 * within one letter reports it once.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z index strip: touching or sliding over a letter reports it to the listener; the touched
 * letter is drawn highlighted.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * The array is static, so every SideBar shares these labels. Drawing and touch handling both
     * size their slices by its length.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (b.length == 0 || height == 0) {
            return;
        }
        // Integer division gives each label an equal slice. For example, a height of 540 with 27
        // entries gives 20 px each.
        int singleHeight = height / b.length;
        for (int i = 0; i < b.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            // The text is 80% of the slice height, capped at 12 dp.
            paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().density));
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            if (i == choose) {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            float x = width / 2f - paint.measureText(b[i]) / 2;
            // The baseline sits at the bottom of slice i, so the text fills that slice.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(b[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight();
        if (height == 0) {
            return true;
        }
        // For example, with a height of 540, y = 105 gives 105 / 540 * 27 = 5.25, which truncates
        // to 5, the letter "F". A y at or past the bottom gives 27 or more, which the range check
        // rejects.
        int index = (int) (event.getY() / height * b.length);
        // Release and cancel only clear the highlight and do not call the listener.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        if (index != choose && index >= 0 && index < b.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(b[index]);
            }
            invalidate();
        }
        // Returning true for every event keeps the whole gesture on this view, so move events keep
        // arriving.
        return true;
    }
}
