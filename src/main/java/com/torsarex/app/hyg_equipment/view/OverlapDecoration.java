/*
 * An item decoration that makes list items overlap: every item except the one at adapter position
 * 0 gets a left offset of −16 px, which pulls it over the item before it.
 */
package com.torsarex.app.hyg_equipment.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OverlapDecoration extends RecyclerView.ItemDecoration {
    //设置重叠部分范围
    private static final int vertOverlap = -16;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            return ;
        }
        // A negative left inset moves the item 16 px to the left; the top, right and bottom insets
        // stay 0.
        outRect.set(vertOverlap, 0, 0, 0);
    }
}
