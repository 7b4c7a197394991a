/*
 * Vertical letter index view. The height is split evenly among the letters, and onDraw paints each
 * letter centred in its row. Touch handling maps finger y to a row index, reports changes to
 * CommonOnQuickSideBarTouchListener and colors the touched letter. showSectionHighlight marks a
 * second letter from outside in the same color, and subclasses read letters, choose, highlight and
 * paint.
 */
package com.galtatec.common.view.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 竖排字母索引条：按下、滑动时回调当前字母（CommonOnQuickSideBarTouchListener），
 * showSectionHighlight 高亮列表当前所在的字母。
 */
public class CommonQuickSideBarView extends View {

    /**
     * The default letters are A to Z plus #, making 27 rows.
     */
    protected List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row under the finger, or -1 when nothing is touched.
     */
    protected int choose = -1;
    /**
     * Row set by showSectionHighlight, or -1 for none; values out of range color nothing.
     */
    protected int highlight = -1;
    private CommonOnQuickSideBarTouchListener listener;

    public CommonQuickSideBarView(Context context) {
        this(context, null);
    }

    public CommonQuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the text follows the user's font scale.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public List<String> getLetters() {
        return letters;
    }

    public void setLetters(List<String> letters) {
        // A null list becomes empty, which gives itemHeight 0 and no rows.
        this.letters = letters == null ? new ArrayList<String>() : letters;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(CommonOnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    /**
     * 高亮第 index 个字母（列表滚动时跟随）。
     */
    public void showSectionHighlight(int index) {
        highlight = index;
        invalidate();
    }

    protected float itemHeight() {
        // Height per row: 540 px over 27 letters is 20 px. It is 0 when there are no letters, so
        // callers never divide by zero.
        return letters.isEmpty() ? 0 : getHeight() / (float) letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose || i == highlight ? Color.parseColor("#F11F1F") : Color.parseColor("#666666"));
            // The baseline sits at 70% of the row, so the glyph lands roughly in the middle of its
            // row.
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h * 0.7f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Row from finger y: y = 105 with 20 px rows is row 5, "F". The index is -1 when there are
        // no rows.
        int index = itemHeight() == 0 ? -1 : (int) (event.getY() / itemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only when the row changes and lies inside the list, so moving within one
                // row does not repeat the callback. The y passed is the top edge of the row.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(index), index, itemHeight() * index);
                    }
                    invalidate();
                }
                if (listener != null) {
                    // Touching is reported on every down and move, even when the letter did not
                    // change.
                    listener.onLetterTouching(true);
                }
                // Returning true keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release clears the touched row but keeps the highlight.
                choose = -1;
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                invalidate();
                return true;
            default:
                return super.dispatchTouchEvent(event);
        }
    }
}
