package com.torsarex.app.commonlib.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scrolls a RecyclerView so that a chosen adapter position ends up near its vertical middle.
 */
public class CommonMyUtils {

    /**
     * 把第 position 项滚到 RecyclerView 的中间；该项不在屏幕上时先滚到它。
     */
    public static void moveToMiddle(RecyclerView recyclerView, int position) {
        // Only a LinearLayoutManager can report visible positions, so other layout managers get a
        // plain jump to the item.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            recyclerView.scrollToPosition(position);
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        // An item that is off screen has no child view to measure, so it is only scrolled into
        // view and not centred.
        if (position < first || position > last) {
            recyclerView.scrollToPosition(position);
            return;
        }
        // Children are indexed from the first visible item, so position 7 with first 5 is child 2.
        View child = recyclerView.getChildAt(position - first);
        if (child == null) {
            return;
        }
        int center = recyclerView.getHeight() / 2;
        int childCenter = (child.getTop() + child.getBottom()) / 2;
        // For a height of 1000, the centre is 500, and a child spanning 700 to 900 has its centre
        // at 800, so the list scrolls 300 px up.
        recyclerView.smoothScrollBy(0, childCenter - center);
    }
}
