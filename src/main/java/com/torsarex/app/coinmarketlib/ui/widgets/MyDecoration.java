/*
 * getItemOffsets reserves a gap of mSize pixels after each item and onDraw fills that gap, so the
 * two must agree on orientation and size. The paint gets its color once in the constructor and is
 * used for every line.
 */
package com.torsarex.app.coinmarketlib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：orientation 为 LinearLayoutManager.VERTICAL(1) 时画在每行下面，否则画在每列右边，1 像素灰线
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Paint mPaint = new Paint();
    /**
     * Counted in raw pixels, not dp, so the line stays one pixel thick on any screen density.
     */
    private final int mSize = 1;

    public MyDecoration(Context context, int orientation) {
        this.mOrientation = orientation;
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Walks only the attached children and draws for the last one too, so a line also follows
        // the final item.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width inside its padding; a child bottom of 120 fills the
                // strip from y 120 to 121.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + mSize, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + mSize,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
