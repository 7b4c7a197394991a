/*
 * Lets the user reorder CommonClassificationAdapter items by dragging, in any of four directions,
 * but only while that adapter's isEdit flag is true; swiping is turned off. ItemTouchHelper asks
 * getMovementFlags when a drag may start. It then calls onMove as the item passes others, which
 * hands the two adapter positions to the adapter's itemMove.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    /**
     * Receives the itemMove calls, while the edit flag is read from whatever adapter the
     * RecyclerView holds, so the two are expected to be the same instance.
     */
    private CommonClassificationAdapter mAdapter;
    private boolean mEdit;

    public ItemDragCallback(CommonClassificationAdapter adapter) {
        super();
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //接下来告诉Callback 你想自己处理的拖动和滑动事件
        //这里是方向 仅仅处理四个方向的拖动事件 左上右下
        CommonClassificationAdapter adapter = (CommonClassificationAdapter) recyclerView.getAdapter();
        // The cast throws ClassCastException if the RecyclerView holds any other adapter type.
        // With isEdit false the drag flags are 0, so no drag starts.
        mEdit = adapter.isEdit;
        int dragFlag = mEdit ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        int swipeFlag = 0;
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    /**
     * 当用户把 拖动的cell 移动到 另一个cell的时候调用
     *
     * @param recyclerView  RecyclerView
     * @return 如果交换了cell 返回true
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Dragging the item at position 2 over the one at position 5 passes from = 2 and to = 5.
        mAdapter.itemMove(from, to);
        return true;//改变了position 记得返回true
    }

    /**
     * 不管是 Swipe 还是 Drag 都会调用
     * <br>
     * viewHolder	 操作的ViewHolder
     * dX	当用户想左/右 移动的时候x轴上移动的距离
     * dY	同上 y轴
     * actionState	当前动作的状态
     * isCurrentlyActive	如果为true，表示用户仍在操作过程中
     */
    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if ((dX != 0 && dY != 0) || isCurrentlyActive) {
            CommonClassificationAdapter adapter = (CommonClassificationAdapter) recyclerView.getAdapter();
            mEdit = adapter.isEdit;
        }
    }

    /**
     * @param viewHolder touch到的ViewHolder
     * @param actionState 当前动作的状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 状态(finished)被还原的时候调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 当用户拖动一个cell 到 另外一个cell的上面的时候  去决定是不是要交换他们的位置
     * 默认：总是返回true
     *
     * @param recyclerView             RecyclerView
     * @param current                  当前被拖动的cell
     * @param target                   想要放置到上面的cell
     */
    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * 当用户在屏幕上滑动cell的时候
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
