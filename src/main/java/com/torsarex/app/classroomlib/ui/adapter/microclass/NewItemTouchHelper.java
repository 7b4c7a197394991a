/*
 * ItemTouchHelper callback that enables drag reordering, with no swipe, for
 * MicroClassifyLabChannelAdapter. Grid layouts can drag in four directions; other layouts drag
 * only vertically. onMove reorders the results list by adjacent swaps and tells the adapter, so
 * results must be the same list the adapter displays. A drag start vibrates and greys the item.
 * clearView restores the background and posts a SaveUserPortalEvents on EventBus, so subscribers
 * are told every time a drag ends.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.app.Activity;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassifyActivity;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class NewItemTouchHelper extends ItemTouchHelper.Callback {
    private MicroClassifyLabChannelAdapter adapter;

    private List<MicroClassHomeBannerModel.TypeListBean> results;
    private Activity mActivity;
    private final Vibrator mVibrator;

    public NewItemTouchHelper(Activity mActivity, MicroClassifyLabChannelAdapter adapter,
                              List<MicroClassHomeBannerModel.TypeListBean> results) {
        this.adapter = adapter;
        this.results = results;
        this.mActivity = mActivity;
        // Vibrating requires the VIBRATE permission in the app manifest.
        mVibrator = (Vibrator)mActivity.getSystemService(Activity.VIBRATOR_SERVICE);
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // For example, from 4 to 1 swaps (4,3), (3,2), (2,1): the item lands at 1 and items 1–3
        // move down one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // dragged item at its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // In the idle state the viewHolder passed in is null, so the guard prevents a null
        // dereference.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //震动提示
            mVibrator.vibrate(60);
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);

        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Called when any drag ends, including a drop with no movement, so the save event is
        // posted even if the order did not change.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        Log.e("item","callback");
        MicroClassifyActivity.SaveUserPortalEvents events = new MicroClassifyActivity.SaveUserPortalEvents();
        EventBus.getDefault().post(events);
        super.clearView(recyclerView, viewHolder);
    }
}
