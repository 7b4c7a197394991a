/*
 * Supplies ItemTouchHelper with drag-only movement flags and hands each move to the listener. The
 * listener's answer becomes the result of onMove, which ItemTouchHelper treats as whether the item
 * really moved. GridLayoutManager and StaggeredGridLayoutManager lists drag in all four
 * directions, and other layout managers drag only up and down. Whether a long press starts a drag
 * is a flag that can be switched.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-to-reorder for an ItemTouchHelper: a long press (when enabled) starts the drag and every
 * move is handed to the adapter's OnItemMoveListener. No swipe.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }

    private final OnItemMoveListener mListener;
    private boolean mIsLongPressEnabled = true;

    public ItemDragHelperCallback(OnItemMoveListener listener) {
        this.mListener = listener;
    }

    public void setLongPressEnabled(boolean enabled) {
        this.mIsLongPressEnabled = enabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlags;
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, which together with isItemViewSwipeEnabled returning false means
        // items are never swiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types never trade places, so a drag over another type is
        // refused.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // With no listener every move is refused. A listener that returns true must already have
        // moved its data and notified the adapter.
        return mListener != null && mListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * This is left empty because swiping is off.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
