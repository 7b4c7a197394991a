/*
 * Handles drag-to-reorder for the interest grid. A drag moves the item within the shared list in
 * place and keeps the adapter's move animation in step. The held cell is greyed after a short
 * vibration. When the drag is released, the owner's callback runs so it can persist the new order,
 * and swiping is turned off.
 */
package com.torsarex.app.component.pop2;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class CommonItemTouchHelper extends ItemTouchHelper.Callback {

    private List<FridgePopWin2Module.SmallTypeListDTO> results;
    private LabChannelAdapter adapter;
    private Context mActivity;
    private final Vibrator mVibrator;
    private CommonItemTouchHelper.OnItemClickListener onItemClickListener;

    public CommonItemTouchHelper(Context mActivity, LabChannelAdapter adapter, List<FridgePopWin2Module.SmallTypeListDTO> results, CommonItemTouchHelper.OnItemClickListener onItemClickListener) {
        this.adapter = adapter;
        this.results = results;
        this.mActivity = mActivity;
        this.onItemClickListener = onItemClickListener;
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Grids allow drags in all four directions because neighbours sit sideways too; other layouts
     * allow only up and down. Swipe flags are 0, so no swipe is started.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 注册动画执行类型，总的来说就是一个标记
        int dragFlags = // 支持拖动行为的方向(只对GridLayoutManager和StaggeredGridLayoutManager有效)
                recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN
                        : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        // 要检测是dragFlags还是swipeFlags，其中之一设置0就代表不执行拖动或侧滑
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves the item by adjacent swaps so each item between the two positions shifts one step.
        // Dragging from 1 to 3 swaps (1,2) then (2,3), leaving the dragged item at 3 and the
        // former items 2 and 3 at 1 and 2, which notifyItemMoved mirrors.
        int fromPosition = source.getAdapterPosition();// 得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();// 得到目标ViewHolder的position
        //情况一. if情况下  其它的item几种变化
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition;
                 i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {// 情况二. else if  情况下 其它item的位置变化
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        //交换过程改变数据
        adapter.notifyItemMoved(fromPosition, toPosition);// 对Adapter进行更新，刷新视图
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A drag has started: vibrate for 60 ms and grey the cell until clearView resets it.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mVibrator.vibrate(60);
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//灰色
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // clearView runs when the drag is released, so the callback fires once per drag, even one
        // that moved nothing.
        viewHolder.itemView.setBackgroundColor(0);

        Log.e("item", "callback");

        onItemClickListener.onItemClick();

        super.clearView(recyclerView, viewHolder);
    }


    public interface OnItemClickListener {
        void onItemClick();
    }


}
