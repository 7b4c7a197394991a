/*
 * Keeps its own copy of the items and the index of the selected one; onDraw paints five rows
 * around that index, and onTouchEvent shifts them by the drag distance, then on release turns it
 * into whole steps for move. move is the only path that changes the index and also calls the
 * listener; setData and setSelected change it silently. isLoop decides whether stepping wraps past
 * the ends or stops at them.
 */
package com.torsarex.app.userlib.ui.widgets.selectDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected one is drawn large in the middle with its neighbours above
 * and below; dragging up or down moves the selection by one item per row height.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * Filled by copying in setData, so later edits to the caller's list do not reach the view.
     */
    private final List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private boolean isLoop = true;
    private boolean canScroll = true;
    private onSelectListener mSelectListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastDownY;
    /**
     * Vertical drag distance since the last down event, in pixels, positive when dragging down;
     * reset to 0 on release.
     */
    private float mMoveLen;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        // Resets to the first item without calling the listener.
        mCurrentSelected = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            invalidate();
        }
    }

    public void setSelected(String mSelectItem) {
        // indexOf picks the first match, so with duplicate texts the earliest one is selected;
        // text not in the list is ignored.
        int i = mDataList.indexOf(mSelectItem);
        if (i >= 0) {
            setSelected(i);
        }
    }

    public String getSelected() {
        return mDataList.isEmpty() ? null : mDataList.get(mCurrentSelected);
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Moves the selection by the given number of items (negative: up) and reports it. */
    public void move(int steps) {
        if (mDataList.isEmpty() || steps == 0) {
            return;
        }
        int n = mDataList.size();
        int next = mCurrentSelected + steps;
        if (isLoop) {
            // Wraps both ways: with 5 items, index 1 moved by -3 gives -2, and ((-2 % 5) + 5) % 5
            // = 3.
            next = ((next % n) + n) % n;
        } else {
            // Clamps instead: with 5 items, index 3 moved by +10 stops at 4.
            next = Math.max(0, Math.min(n - 1, next));
        }
        if (next != mCurrentSelected) {
            mCurrentSelected = next;
            invalidate();
            if (mSelectListener != null) {
                mSelectListener.onSelect(mDataList.get(mCurrentSelected));
            }
        }
    }

    private float rowHeight() {
        // Five rows share the height, matching the five drawn in onDraw; before layout the height
        // is 0, so a fixed 40 is used.
        return getHeight() > 0 ? getHeight() / 5f : 40f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                mMoveLen = 0;
                // Returning true claims the gesture, so the move and up events come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen = event.getY() - mLastDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down shows earlier items, so the selection moves back.
                int steps = -Math.round(mMoveLen / rowHeight());
                mMoveLen = 0;
                // With rows 40 high, a 90-pixel drag down rounds 2.25 to 2, so steps is -2.
                move(steps);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float h = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f + mMoveLen;
        for (int k = -2; k <= 2; k++) {
            int i = mCurrentSelected + k;
            if (isLoop) {
                // With few items the wrap repeats them: two items with index 0 selected fill the
                // five rows as 0, 1, 0, 1, 0.
                i = ((i % mDataList.size()) + mDataList.size()) % mDataList.size();
            } else if (i < 0 || i >= mDataList.size()) {
                continue;
            }
            mPaint.setTextSize(k == 0 ? h * 0.55f : h * 0.4f);
            mPaint.setColor(k == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Adding a third of the text size lowers the baseline so the text sits roughly centred
            // on its row line.
            canvas.drawText(mDataList.get(i), cx, cy + k * h + mPaint.getTextSize() / 3, mPaint);
        }
    }
}
