/*
 * Ties ItemTouchHelper drag gestures to a LabelAdapter. getMovementFlags allows dragging in all
 * four directions, but only while the RecyclerView's adapter reports isEdit, and never allows
 * swiping. Each drag step reaches onMove, which passes both adapter positions to
 * LabelAdapter.itemMove to reorder the list. canDropOver refuses any move that touches the
 * adapter's last position.
 */
package com.torsarex.app.ui.adapter;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    /**
     * Copy of the adapter's isEdit flag, refreshed in getMovementFlags and while a child is drawn.
     */
    private boolean mEdit;
    private LabelAdapter mAdapter;

    public ItemDragCallback(LabelAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        //返回int表示是否监听该方向,非编辑状态不允许拖动
        mEdit = ((LabelAdapter) recyclerView.getAdapter()).isEdit;
        // Zero flags give ItemTouchHelper no direction to track, so outside edit mode an item
        // cannot be picked up.
        if (!mEdit) {
            return 0;
        }

        // Labels can be dragged in any direction; no swipe.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        //拖动事件 在这里进行交换位置
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        mAdapter.itemMove(from, to);
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // dragged view at its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        //不支持侧滑
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState,
                isCurrentlyActive);
        // && binds before ||, so the flag is refreshed when the view is offset on both axes or is
        // still being touched.
        if (dX != 0 && dY != 0 || isCurrentlyActive) {
            mEdit = ((LabelAdapter) recyclerView.getAdapter()).isEdit;
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                               RecyclerView.ViewHolder target) {
        // The trailing slot is never dragged or used as a drop target.
        int last = recyclerView.getAdapter().getItemCount() - 1;
        // With 5 labels plus a trailing slot, the count is 6 and last is 5. When no trailing slot
        // is counted, last is the final label itself.
        return current.getAdapterPosition() != last && target.getAdapterPosition() != last;
    }
}
