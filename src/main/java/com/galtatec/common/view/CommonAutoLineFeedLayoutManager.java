/*
 * Arranges RecyclerView items left to right and wraps to a new row when the next item would pass
 * the layout width. Each layout pass scraps the attached views, then walks every adapter position,
 * measures it with its margins, and uses the running row width and tallest row height to place it.
 * Auto-measure is turned on so a wrap_content RecyclerView can size itself to the laid-out rows.
 */
package com.galtatec.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommonAutoLineFeedLayoutManager extends RecyclerView.LayoutManager {
    public CommonAutoLineFeedLayoutManager() {
        super();
        setAutoMeasureEnabled(true);
    }

    /**
     * Children without their own params size to their content in both directions.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // Scrapping first lets views from an earlier pass be reused instead of being added twice.
        detachAndScrapAttachedViews(recycler);
        int totalLine = 0;  // 当前行已占用的宽度
        int MaxHeigth = 0;  // 当前行的最大高度

        int currentTop = 0;

        int count = getItemCount();
        for (int i = 0; i < count; i++)
        {
            View childView = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childView.getLayoutParams();
            addView(childView);
            measureChildWithMargins(childView, 0, 0); //measure宽高并且考虑margin

            int height = getDecoratedMeasuredHeight(childView) + lp.topMargin + lp.bottomMargin;
            int width = getDecoratedMeasuredWidth(childView) + lp.leftMargin + lp.rightMargin;

            totalLine += width;

            // With width 300 and items 120 wide, the totals are 120, 240, then 360, so the third
            // item wraps.
            if (totalLine <= getWidth())
            {   //累加每一个view宽度，如果不超过布局宽度，不换行
                layoutDecorated(childView, lp.leftMargin + (totalLine - width), currentTop + lp.topMargin,
                        totalLine - lp.rightMargin, currentTop + height - lp.bottomMargin);

                MaxHeigth = Math.max(MaxHeigth, height);
            }
            else
            {
                // When the very first item is already too wide, MaxHeigth is still 0, so it
                // stays on the first row.

                currentTop += MaxHeigth;     // 下一行Y轴向下增加一次
                MaxHeigth = height;         // 当前行的最大高度

                int currentRight = width - lp.rightMargin;

                layoutDecorated(childView, lp.leftMargin, currentTop + lp.topMargin,
                        currentRight, currentTop + height - lp.bottomMargin);

                // The new row's total starts at this item's width, so the next item is placed
                // right of it.
                totalLine = width;      // 新一行从当前view开始累加
            }
        }
    }


}
