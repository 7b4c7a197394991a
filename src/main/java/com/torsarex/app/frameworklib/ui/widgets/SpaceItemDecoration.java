/*
 * Adds space px below each item except the adapter's last, so there is no trailing gap at the end
 * of the list.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of space px under every item but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter the count is 0 and no item gets a gap. With 5 items, positions 0 to 3
        // get space and position 4 gets 0.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.bottom = position < count - 1 ? space : 0;
    }
}
