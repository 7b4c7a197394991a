/*
 * Draws 27 index labels stacked evenly down the view and turns a press or drag on them into a jump
 * in a bound RecyclerView. onTouchEvent maps the touch's vertical position to a label, and
 * scrollToLetter looks that label up among the adapter's sections and scrolls to the section's
 * first position. The list must be bound with setRecylerView and its adapter must implement
 * DeviceSectionIndexer; otherwise touches are still consumed but nothing scrolls. setOffset takes
 * effect only when the list uses a LinearLayoutManager.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torsarex.app.devicelib.utils.DeviceSectionIndexer;

/**
 * 字母索引条：竖排 A-Z 与 #，按下或滑到某个字母时，把绑定的 RecyclerView 滚到该字母分组的第一行。
 * 分组来自列表 adapter 的 DeviceSectionIndexer（getSections / getPositionForSection）。
 */
public class DeviceSideBar extends View {

    /**
     * Array order is both the top-to-bottom drawing order and the order touch indices map into,
     * with "#" last.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Null until setRecylerView is called; scrollToLetter returns early while it is null.
     */
    private RecyclerView mRecyclerView;
    private int mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DeviceSideBar(Context context) {
        this(context, null);
    }

    public DeviceSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paint is configured once here and reused by onDraw for every label.
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * 绑定要跳转的列表
     */
    public void setRecylerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * 跳转后分组首行离列表顶部的距离（像素）
     */
    public void setOffset(int offset) {
        this.mOffset = offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height; for example, a view 540 px tall gives 20
        // px per label.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter slice above each slice's bottom and the x is the centre
            // because of Align.CENTER, so in the 20 px example the first label's baseline is at 15
            // px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Uses the same slicing as onDraw: y = 100 on a 540 px view gives 100 / 540 * 27 =
                // 5.0, which is "F". The clamps below are needed because a drag can leave the view
                // with y below 0 or beyond the height.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                if (index < 0) {
                    index = 0;
                } else if (index >= LETTERS.length) {
                    index = LETTERS.length - 1;
                }
                scrollToLetter(LETTERS[index]);
                return true;
            // Consuming ACTION_UP ends the gesture here, and the performClick call lets click
            // listeners and accessibility click events still fire.
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 滚到 letter 分组的第一行；列表里没有这个字母时不动
     */
    public void scrollToLetter(String letter) {
        // Returns quietly when no list is bound or the adapter does not provide sections.
        if (mRecyclerView == null || !(mRecyclerView.getAdapter() instanceof DeviceSectionIndexer)) {
            return;
        }
        DeviceSectionIndexer indexer = (DeviceSectionIndexer) mRecyclerView.getAdapter();
        Object[] sections = indexer.getSections();
        if (sections == null) {
            return;
        }
        for (int i = 0; i < sections.length; i++) {
            // Sections are compared by their string form, so the adapter may return Characters or
            // Strings, and the first equal section wins.
            if (letter.equals(String.valueOf(sections[i]))) {
                int position = indexer.getPositionForSection(i);
                // scrollToPositionWithOffset places the row mOffset pixels below the top; other
                // layout managers only bring the row into view and ignore the offset.
                if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, mOffset);
                } else {
                    mRecyclerView.scrollToPosition(position);
                }
                return;
            }
        }
    }
}
