/*
 * A vertical text wheel that shows five rows around the selected item and changes the selection by
 * dragging. The data list and currentPosition are its shared state: setDataList clamps the
 * position and onDraw draws rows around it. Touch moves change the position live, but
 * OnWheelChangeListener hears only through setCurrentPosition, which runs when the finger lifts.
 */
package com.torsarex.app.commonlib.ui.widgets.timeSelectionWheel;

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
 * 滚轮选择器：竖直排列的一列文字，居中一行为选中项；上下拖动换项，松手后回调
 * OnWheelChangeListener。子类（年、月）只提供数据。
 */
public class WheelPicker<T> extends View {

    /**
     * Half of this, rounded down, is how many rows appear above and below the center.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> dataList = new ArrayList<>();
    private int currentPosition;
    private String itemMaximumWidthText = "";
    private OnWheelChangeListener<T> onWheelChangeListener;
    private float downY;
    private int downPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(18 * density);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<T> dataList) {
        // Keeps the caller's list without copying; null becomes an empty list.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        // Pulls the position back inside a shorter list, to its last index or to 0 when it is
        // empty; the listener is not told.
        if (currentPosition >= this.dataList.size()) {
            currentPosition = Math.max(0, this.dataList.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setItemMaximumWidthText(String text) {
        itemMaximumWidthText = text == null ? "" : text;
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, true);
    }

    /**
     * 选中第 position 项（越界的位置不处理）并回调监听。
     */
    public void setCurrentPosition(int position, boolean smooth) {
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        currentPosition = position;
        invalidate();
        // Fires even when the position did not change.
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(dataList.get(position), position);
        }
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        onWheelChangeListener = listener;
    }

    private float itemHeight() {
        // Each row is twice the selected text size, so rows are 36dp with the 18dp size set in the
        // constructor.
        return selectedPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is twice the widest sample text, falling back to four digits, and height fits five
        // rows; padding is added to both, then the parent's specs limit them.
        int w = (int) (selectedPaint.measureText(itemMaximumWidthText.isEmpty() ? "0000" : itemMaximumWidthText) * 2)
                + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        float ih = itemHeight();
        // i runs from -2 to 2, and positions past either end of the list are skipped.
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int p = currentPosition + i;
            if (p < 0 || p >= dataList.size()) {
                continue;
            }
            Paint pt = i == 0 ? selectedPaint : paint;
            // Adding a third of the text size lowers the baseline so the glyphs sit roughly
            // centered on the row.
            canvas.drawText(String.valueOf(dataList.get(p)), getWidth() / 2f, center + i * ih + pt.getTextSize() / 3, pt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up one row height moves one item forward: at density 2 a row is 72 px,
                // so a 100 px upward drag rounds to +1.
                int moved = Math.round((downY - event.getY()) / itemHeight());
                // Clamped to the list; with an empty list it stays 0.
                int p = Math.max(0, Math.min(dataList.size() - 1, downPosition + moved));
                if (p != currentPosition) {
                    currentPosition = p;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the final position on lift or cancel; on an empty list
                // setCurrentPosition ignores it.
                setCurrentPosition(currentPosition, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
