/*
 * Drives drag-to-reorder for the classify label channel list through ItemTouchHelper. Dragging in
 * all four directions is allowed only while the RecyclerView's adapter reports edit mode, and
 * swiping is never enabled. Each move hands the from and to adapter positions to the adapter's
 * itemMove, and a drag start triggers a short vibration. When an interaction finishes, clearView
 * posts a save event on the default EventBus.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassifyActivity;

import de.greenrobot.event.EventBus;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final Vibrator mVibrator;
    private  MicroClassifyLabChannelAdapter mAdapter;
    private boolean mEdit;

    /**
     * Fetches the vibrator from the activity once. The passed adapter receives moves, while edit
     * mode is read from whatever adapter the RecyclerView holds, cast to the same type.
     */
    public ItemDragCallback(Activity context, MicroClassifyLabChannelAdapter adapter) {
        mAdapter = adapter;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

    }

    /**
     * 设置item是否可以拖拽（上下左右）
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning zero flags disables both drag and swipe, so a drag cannot start outside edit
        // mode.
        mEdit = ((MicroClassifyLabChannelAdapter)recyclerView.getAdapter()).isEdit;
        if (!mEdit) {
            return 0;
        }
        //上、左、下、右 四个方向
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        mAdapter.itemMove(fromPosition, toPosition);

        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the item
        // at its new position.
        return true;
    }


    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Any item may serve as a drop target.
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (dX != 0 && dY != 0 || isCurrentlyActive) {
            mEdit = ((MicroClassifyLabChannelAdapter)recyclerView.getAdapter()).isEdit;
        }
    }
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_DRAG:
                // Gives a 60 ms pulse when an item is picked up for dragging. The swipe and idle
                // states do nothing extra.
                mVibrator.vibrate(60);

                break;
            case ItemTouchHelper.ACTION_STATE_SWIPE:
                break;
            case ItemTouchHelper.ACTION_STATE_IDLE:
                break;
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Log.e("item","callback");
        MicroClassifyActivity.SaveUserPortalEvents saveUserPortalEvents = new MicroClassifyActivity.SaveUserPortalEvents();
        // Runs once each time a dragged item is released, so the save event is posted once per
        // drag rather than once per move.
        EventBus.getDefault().post(saveUserPortalEvents);
        super.clearView(recyclerView, viewHolder);

    }
}
