package com.torsarex.app.livestreamlib.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal strip of cards for the ranking: neighbouring cards are spaced by itemSpace (a
 * negative space lets them overlap) and shrink with their distance from the middle, so the card
 * in the middle stands out.
 */
public class ScaleLayoutManager extends LinearLayoutManager {

    /** Scale of a card one card-width away from the middle. */
    private static final float MIN_SCALE = 0.8f;

    private final int itemSpace;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        super.measureChildWithMargins(child, widthUsed, heightUsed);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Half the space on each side of a card, so two neighbours are itemSpace apart.
        lp.leftMargin = itemSpace / 2;
        lp.rightMargin = itemSpace / 2;
    }

    private void scaleChildren() {
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || child.getWidth() == 0) {
                continue;
            }
            float childMiddle = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float distance = Math.min(1f, Math.abs(middle - childMiddle) / child.getWidth());
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
