/*
 * Spaces the cells of a RecyclerView grid by splitting each gap between neighbouring columns,
 * according to the cell's column (adapter position modulo span count). With includeEdge, the outer
 * edges and the first row's top also get the full spacing. Without it, only the inner gaps are
 * filled and only rows after the first get a top offset.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述:热门标签GridView滚动栏目
 */
public class TopicHotLabelGridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean includeEdge;

    /**
     * @param spanCount         列数
     * @param horizontalSpacing 水平方向间隔
     * @param verticalSpacing   竖直方向间隔
     * @param includeEdge       是否包括边缘
     */
    public TopicHotLabelGridItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // Example with 3 columns and spacing 30: left/right come out as 30/10, 20/20 and
            // 10/30, so each inner gap sums to 30 and both outer edges get 30. Integer division
            // can drop a pixel when the spacing is not a multiple of the span count.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;

            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // With the same 3 columns and spacing 30, left/right are 0/20, 10/10 and 20/0, which
            // gives inner gaps of 30 and no outer margin.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
