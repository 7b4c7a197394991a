/*
 * Draws a column of index letters and maps a touch's height to one of them. The letter list is
 * static, shared by every SideBar and filled by setList; onDraw and dispatchTouchEvent divide the
 * height into the same slots, and the touched slot is kept in choose so the next draw highlights
 * it until the touch lifts or is cancelled.
 */
package com.torsarex.app.industrylib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Index strip of the area list: shows the index letters that the list's entries carry (set with
 * setList); touching or sliding over a letter reports it to the listener, the touched one drawn
 * highlighted.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Shared by all instances; setList does not redraw any view by itself.
     */
    private static final List<String> letters = new ArrayList<>();

    private OnTouchingLetterChangedListener listener;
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

    /**
     * The entries' index letters, in any order and with repeats: each letter is shown once, in
     * alphabetical order.
     */
    public static void setList(List<String> list) {
        letters.clear();
        if (list != null) {
            for (String s : list) {
                if (s != null && !s.isEmpty() && !letters.contains(s.toUpperCase())) {
                    letters.add(s.toUpperCase());
                }
            }
        }
        Collections.sort(letters);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (letters.isEmpty() || height == 0) {
            return;
        }
        // Slots are sized for at least 20 letters, so a short list keeps compact spacing: height
        // 600 with 5 letters gives 600/20 = 30 px per slot, filling only the top 150 px.
        int singleHeight = height / Math.max(letters.size(), 20);
        for (int i = 0; i < letters.size(); i++) {
            // Reset on each pass so the bold typeface set for the chosen letter does not carry
            // over to later letters.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().density));
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            if (i == choose) {
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            String s = letters.get(i);
            canvas.drawText(s, getWidth() / 2f - paint.measureText(s) / 2, singleHeight * i + singleHeight, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight();
        if (height == 0 || letters.isEmpty()) {
            return true;
        }
        // Uses the same slot count as onDraw: y 95 in a 600 px view with 5 letters gives 95/600*20
        // = 3.17, truncated to slot 3; a touch below the letters gives 5 or more and is ignored.
        int index = (int) (event.getY() / height * Math.max(letters.size(), 20));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        // Fires only when the slot changes, so sliding within one letter does not repeat the
        // callback.
        if (index != choose && index >= 0 && index < letters.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
            invalidate();
        }
        return true;
    }
}
