/*
 * Supports drag-to-reorder for a RecyclerView menu, allowing drags but not swipes. Each move swaps
 * entries in the list passed to the constructor and reports the move to the adapter with
 * notifyItemMoved. While a row is picked up, the phone vibrates and the row turns light gray. When
 * the drag ends, the tint is cleared and a SaveUserPortalEvents is posted on the default EventBus.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.app.Activity;
import android.app.Service;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMenuChannelActivity;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class AssociationItemTouchHelper extends ItemTouchHelper.Callback {
    private AssociationHomeMenuAdapter adapter;//recyclerview的适配器

    private List<CommonAllClassModel.TypeListBean> results;//recyclerview绑定的数据

    private Activity mActivity;//fragment所在的activity

    /**
     * Fetched once in the constructor from the activity's vibrator system service and reused for
     * every pick-up.
     */
    private final Vibrator mVibrator;//震动

    public AssociationItemTouchHelper(Activity activity, AssociationHomeMenuAdapter adapter, List<CommonAllClassModel.TypeListBean> results) {
        super();
        this.adapter = adapter;
        this.results = results;
        this.mActivity = activity;
        mVibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
    }

    //根据RevcyclerView改变不同的滑动方向
    //GridLayoutManager 上下左右 都可以滑动
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {//grid布局 可以上下左右滑动
            dragFlags = ItemTouchHelper.UP |
                    ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                    ItemTouchHelper.RIGHT;
        } else {//其他布局只能上下滑动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so ItemTouchHelper never starts a swipe and onSwiped stays empty.
        return makeMovementFlags(dragFlags, 0);    //返回可拖拽的方向
    }

    //不支持滑动删除
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    //拖动ITEM 交换数据
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcView, RecyclerView.ViewHolder targetView) {
        int from = srcView.getAdapterPosition();
        int to = targetView.getAdapterPosition();
        // Swapping step by step moves one item and shifts the rest, which matches notifyItemMoved.
        // Example: from=1, to=3 swaps (1,2) then (2,3), so the old item 1 lands at 3 and old items
        // 2 and 3 move up one place.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    //选中拖动的item时候 震动的同时将背景颜色改为灰色
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper reports the drop as ACTION_STATE_IDLE with a null holder, so this check
        // also keeps the null holder away from itemView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The vibration lasts 60 milliseconds.
            mVibrator.vibrate(60);
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    //拖动ITEM结束后 清除颜色
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 0 is a fully transparent color, which removes the gray set in onSelectedChanged.
        viewHolder.itemView.setBackgroundColor(0);
        Log.e("item", "callback");
        // Posted after every drag ends, even when the item was dropped back in its own place.
        AssociationMenuChannelActivity.SaveUserPortalEvents e = new AssociationMenuChannelActivity.SaveUserPortalEvents();
        EventBus.getDefault().post(e);
        super.clearView(recyclerView, viewHolder);
    }
}
