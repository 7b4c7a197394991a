/*
 * Drives drag-to-reorder for a RecyclerView of interested companies, allowing only vertical drags
 * in a linear list and four-way drags in a grid, with swiping turned off. When a drag or swipe
 * state starts, it vibrates and reads the stored user info. With no signed-in user, it opens the
 * login screen, shows a toast and sets a block flag, which makes onMove refuse moves. For a
 * signed-in user, onMove reorders the shared results list in place and notifies the adapter. On
 * release, clearView calls an optional listener only if the gesture was not blocked, then resets
 * the flag for the next gesture.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.hyg_equipment.module.MyInterestedCompanyModule;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.Collections;
import java.util.List;

public class CompanyItemTouchHelper extends ItemTouchHelper.Callback {
    private MyInterestedCompanyAdapter adapter;
    private List<MyInterestedCompanyModule> results;
    private final Vibrator mVibrator;
    private Activity mActivity;
    /**
     * Set when a gesture starts with no user signed in, and cleared in clearView, so each new
     * gesture is checked again.
     */
    private boolean mDragBlocked;

    private NewItemTouchHelperCallBackListener newItemTouchHelperCallBackListener;

    public void setNewItemTouchHelperCallBackListener(NewItemTouchHelperCallBackListener newItemTouchHelperCallBackListener) {
        this.newItemTouchHelperCallBackListener = newItemTouchHelperCallBackListener;
    }

    public CompanyItemTouchHelper(Activity context, MyInterestedCompanyAdapter adapter,List<MyInterestedCompanyModule> results) {
        this.adapter = adapter;
        // Kept by reference, so the reordering done in onMove also changes the caller's list.
        this.results = results;
        this.mActivity = context;
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Only grid cells have sideways neighbours, so left and right drags are allowed only for a
        // GridLayoutManager.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT |
                    ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Zero swipe flags turn off swiping, so onSwiped is not reached.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // A blocked gesture returns false before the list or the adapter is touched.
        if (mDragBlocked) {
            return false;
        }
        // Adjacent swaps shift every item in between by one place: a move from 1 to 4 swaps (1,2),
        // (2,3) and (3,4), so the dragged item lands at 4 and the old items 2 to 4 each move up
        // one.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        //返回true表示执行拖动
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        //侧滑不处理
    }

    /**
     * 状态改变时调用，未登录时跳转登录页
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mVibrator.vibrate(60);
            Log.e("张三", "张三");
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            CustomToast mToast = new CustomToast(mActivity);
            // Recomputed at every gesture start, so a user who has since signed in is no longer
            // blocked.
            mDragBlocked = userInfoModel == null;
            if (userInfoModel == null) {
                LoginActivity.actionStart(mActivity);
                mToast.showMessage("请先登录再进行操作", 1000);
                return;
            }
        }
        super.onSelectedChanged(viewHolder, actionState);


    }

    /**
     * 当用户操作松开后调用
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Runs after every release by a signed-in user, including a drag that moved nothing, and always passes flag 1.
        if(newItemTouchHelperCallBackListener != null && !mDragBlocked){
            newItemTouchHelperCallBackListener.onClickCallBack(1);
        }
        // Reset only after the listener check, so the block still applies to the release of the
        // gesture it was set for.
        mDragBlocked = false;

        Log.e("item", "callback");

        super.clearView(recyclerView, viewHolder);
    }

    /**
     * Called after a drag by a signed-in user is released; this callback only passes 1 as the
     * flag.
     */
    public interface NewItemTouchHelperCallBackListener {
        void onClickCallBack(int flag);
    }



}
