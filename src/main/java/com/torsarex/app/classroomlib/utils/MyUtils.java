/*
 * Centres one item in a RecyclerView whose layout manager is linear, using the list size along its
 * orientation. Any other layout manager just scrolls the item into view.
 */
package com.torsarex.app.classroomlib.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scrolls a list so that an item stands in its middle.
 */
public class MyUtils {

    public static void moveToMiddle(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            // Without a linear manager there is no offset control, so the item is brought into
            // view without being centred.
            recyclerView.scrollToPosition(position);
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) lm;
        // findViewByPosition is null when the item is not laid out. Its size then counts as 0, so
        // the item's leading edge lands at the middle.
        View item = manager.findViewByPosition(position);
        boolean vertical = manager.getOrientation() == LinearLayoutManager.VERTICAL;
        int size = vertical ? recyclerView.getHeight() : recyclerView.getWidth();
        int itemSize = item == null ? 0 : (vertical ? item.getHeight() : item.getWidth());
        // For a list 1000 px tall and an item 200 px tall, the offset is 400, so the item spans
        // 400 to 600 px.
        manager.scrollToPositionWithOffset(position, (size - itemSize) / 2);
    }
}
