/*
 * Drives drag-to-reorder for a RecyclerView of HomeTabModel.TabistBean items shown by
 * SubscribedChannelsAdapter, with swiping turned off. When a drag starts, onSelectedChanged
 * vibrates; if no user is logged in, it opens the login screen and shows a toast instead of
 * passing the selection on. Each onMove shifts the entry through the shared results list step by
 * step and tells the adapter about the move, so results should be the list the adapter reads. When
 * the interaction ends, clearView reports type 1 to the registered listener so the caller can act
 * on the new order.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.Collections;
import java.util.List;

public class NewItemTouchHelper extends ItemTouchHelper.Callback {


    private SubscribedChannelsAdapter adapter;
    private NewItemTouchHelperCallBackListener newItemTouchHelperCallBackListener;
    private List<HomeTabModel.TabistBean> results;
    /**
     * Obtained once from the activity in the constructor.
     */
    private final Vibrator mVibrator;
    private Activity mActivity;

    public void setNewItemTouchHelperCallBackListener(NewItemTouchHelperCallBackListener newItemTouchHelperCallBackListener) {
        this.newItemTouchHelperCallBackListener = newItemTouchHelperCallBackListener;
    }

    public NewItemTouchHelper(Activity mActivity, SubscribedChannelsAdapter adapter, List<HomeTabModel.TabistBean> results) {
        this.adapter = adapter;
        this.results = results;
        this.mActivity = mActivity;
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 是否处理滑动事件 以及拖拽和滑动的方向 如果是列表类型的RecyclerView的只存在UP和DOWN，如果是网格类RecyclerView则还应该多有LEFT和RIGHT
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid layouts allow dragging in all four directions, other layouts only vertically; swipe
        // flags are 0 in both cases, so onSwiped is not reached.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    /**
     * 当拖拽选中时回调
     *
     * @param recyclerView
     * @param source
     * @param target
     * @return
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Without a logged-in user the move is refused, and both the list and the adapter stay
        // unchanged.
        if (UserPreferences.getUserInfo() == null) {
            return false;
        }
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Adjacent swaps shift every item between from and to by one place instead of exchanging
        // the two ends. Example: from 1 to 4 on [A,B,C,D,E] swaps 1-2, 2-3 and 3-4, giving
        // [A,C,D,E,B].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        // notifyItemMoved matches the one-place shift above, so the adapter can animate the move
        // without rebinding every row.
        adapter.notifyItemMoved(from, to);
        // Accepts whenever a user is logged in, so each target the dragged item passes over triggers a move.
        return true;
    }

    /**
     * 当滑动选中时回调
     *
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //为了更明显效果或者其他需求 处理事件
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //振动60毫秒
            mVibrator.vibrate(60);

            Log.e("拓东", "拓东");
            // This check runs for every non-idle state, so a logged-out user is sent to
            // LoginActivity each time a drag begins.
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            CustomToast toast = new CustomToast(mActivity);
            if (userInfo == null) {
                LoginActivity.actionStart(mActivity);
                toast.showMessage("请先登录再进行操作", 1000);
                // Returning here skips super.onSelectedChanged, so the base class is not told
                // about the selection.
                return;
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 清出所有的动画
     *
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs when the touch interaction ends, so the listener hears once per drag; 1
        // is the only type this class reports.
        if (newItemTouchHelperCallBackListener != null) {
            newItemTouchHelperCallBackListener.onClickCallBack(1);
        }
        Log.e("item", "callback");
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * Implemented by the caller to react when a drag finishes.
     */
    public interface NewItemTouchHelperCallBackListener {
        void onClickCallBack(int type);
    }
}
