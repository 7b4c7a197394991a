/*
 * Drives drag-to-reorder for the channel list through ItemTouchHelper: getMovementFlags allows
 * four-way drag in a grid and vertical drag otherwise, and swiping is off. onMove reorders the
 * results list in place and tells the adapter about the move. onSelectedChanged vibrates and greys
 * the picked row, and clearView resets it and posts a save event. Because only notifyItemMoved
 * reaches the adapter, results must be the same list the adapter displays, or the screen and the
 * data drift apart.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * 频道item拖拽排序帮助类
 */
public class CommonItemTouchHelper extends ItemTouchHelper.Callback {

    /**
     * Obtained once in the constructor from the activity and used on every drag start.
     */
    private final Vibrator mVibrator;

    private MicroClassifyLabChannelAdapter adapter;
    private List<CommonAllClassModel.TypeListBean> results;
    private Activity mActivity;

    public CommonItemTouchHelper(Activity mActivity, MicroClassifyLabChannelAdapter adapter, List<CommonAllClassModel.TypeListBean> results) {
        this.adapter = adapter;
        this.results = results;
        this.mActivity = mActivity;
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 拖动监听
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid layouts allow drag in all four directions; every other layout allows only up and
        // down.
        int dragFlags = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {//表明是网格布局
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//上下左右都可以移动
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//只允许上下移动
        }
        //不允许侧滑
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 拖动中执行
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // Moves the item one step at a time so the rows between shift by one rather than two items
        // trading places.
        int fromPosition = srcViewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();
        if (fromPosition < toPosition) {
            //向下拖动
            for (int i = fromPosition; i < toPosition; i++) {
                // Example: from 1 to 4 swaps (1,2), (2,3) and (3,4); the item lands at 4 and the
                // old items 2 to 4 move up to 1 to 3.
                Collections.swap(results, i, i + 1);
            }
        } else {
            //向上拖动
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking further
        // moves from the new position.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Only a non-idle state is handled here; in the idle state ItemTouchHelper may pass a null
        // holder, so the view is not touched then.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//不是静止状态

            // A 60 ms vibration marks the start of a drag.
            mVibrator.vibrate(60);//提示震动一下
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//选中时改变背景色
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    //拖拽结束后恢复背景并通知保存
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Colour 0 is fully transparent ARGB, undoing the grey set when the drag began.
        viewHolder.itemView.setBackgroundColor(0);
        Log.e("item", "callback");

        // Posted each time a drag ends, even if the item never left its place.
        EventBus.getDefault().post(new CommonAllClassifyActivity.SaveUserPortalEvents());
        super.clearView(recyclerView, viewHolder);
    }

    //侧滑回调，侧滑未启用
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
