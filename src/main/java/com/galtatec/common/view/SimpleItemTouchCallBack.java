/*
 * ItemTouchHelper callback for drag reordering and swipe removal: ItemTouchHelper asks it which
 * directions are allowed and whether drag and swipe are on, and each move or swipe is passed on by
 * adapter position to TouchCallBack.
 */
package com.galtatec.common.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.galtatec.common.listener.TouchCallBack;

/**
 * 列表拖动排序、侧滑删除：移动、删除交给实现了 TouchCallBack 的适配器。
 */
public class SimpleItemTouchCallBack extends ItemTouchHelper.Callback {

    private final TouchCallBack callBack;
    private boolean mSwipeEnable = true;
    /**
     * Both drag and swipe are on until the setters turn them off.
     */
    private boolean longPressDragEnabled = true;

    public SimpleItemTouchCallBack(TouchCallBack callBack) {
        this.callBack = callBack;
    }

    public void setmSwipeEnable(boolean enable) {
        mSwipeEnable = enable;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid items may be dragged in all four directions; under any other layout manager, only
        // up and down.
        int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swiping is leftward only, and isItemViewSwipeEnabled can still turn it off.
        int swipe = ItemTouchHelper.LEFT;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took place; it calls onMove for each item
        // crossed, e.g. dragging from 0 past two items gives 0 to 1, then 1 to 2.
        callBack.onItemMove(recyclerView, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only the adapter position is passed on; this class changes no data itself.
        callBack.onItemDelete(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mSwipeEnable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }
}
