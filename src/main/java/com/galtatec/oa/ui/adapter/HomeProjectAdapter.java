/*
 * Shows the first level of the home project list: each row gets a title and a nested vertical list
 * run by HomeProjectTwoAdapter, and both levels report move-up taps through
 * OnClickCallBackListener. A first-level tap reports type 0 with the row's id and position and
 * does not reorder anything here. A second-level tap is reordered here at once, by swapping the
 * child with the one above, and is then reported as type 1. The isMove flag blocks further
 * first-level taps until onItemMove's delayed upData clears it and rebinds every row, which
 * refreshes the positions captured in the click listeners.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.TouchCallBack;
import com.galtatec.common.view.SimpleItemTouchCallBack;
import com.galtatec.oa.R;
import com.galtatec.oa.module.HomeProjectListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 类描述：项目首页
 */
public class HomeProjectAdapter extends BaseAdapter<HomeProjectListModule.ListBean, HomeProjectAdapter.HomeProjectHolder> implements TouchCallBack {
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Set by a first-level move-up tap and cleared only in upData's onFinish, which only
     * onItemMove starts; until then every move-up tap on this level does nothing.
     */
    private boolean isMove = false;//防止连点
    public HomeProjectAdapter(Context context, List<HomeProjectListModule.ListBean> list) {
        super(context, list);
    }

    /**
     * 设置监听
     *
     * @param onClickCallBackListener
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_project, parent, false);
        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, final int position) {
        final HomeProjectListModule.ListBean lsBean = getList().get(position);
        // The first row has nothing above it, so its move-up control is hidden; the click handler
        // also returns on position 0 as a second guard.
        if (position == 0) {
            ((HomeProjectHolder) holder).ll_tv_move_up.setVisibility(View.GONE);
        } else {
            ((HomeProjectHolder) holder).ll_tv_move_up.setVisibility(View.VISIBLE);
        }

        // A fresh child adapter and touch helper are built on every bind from lsBean's children.
        setSecondList((HomeProjectHolder) holder, lsBean.getChildren());
        holder.tv_first_title.setText(lsBean.getName());

        holder.ll_tv_move_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCallBackListener!=null){
                    // position is the value captured at bind time; it matches the row again only
                    // after upData's full rebind following a move.
                    if(position==0){
                        return;
                    }
                    if (isMove) {
                        return;
                    }
                    isMove = true;
                    // Type 0 carries this row's id and position; no local reorder happens, so the
                    // list changes only if the listener calls onItemMove.
                    onClickCallBackListener.OnClickButton(0, lsBean.getId(), position, "", false, null);
                }
            }
        });

    }

    /**
     * 设置第二层布局
     *
     * @param viewHolder
     * @param list
     */
    private void setSecondList(HomeProjectHolder viewHolder, List<HomeProjectListModule.ListBean> list) {
        final HomeProjectTwoAdapter homeProjectTwoAdapter = new HomeProjectTwoAdapter(mContext, list);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.list_first_page.setNestedScrollingEnabled(false);
        viewHolder.list_first_page.setLayoutManager(layoutManager1);
        layoutManager1.setSmoothScrollbarEnabled(false);
        viewHolder.list_first_page.setAdapter(homeProjectTwoAdapter);
        SimpleItemTouchCallBack simpleItemTouchCallBack = new SimpleItemTouchCallBack(homeProjectTwoAdapter);
        // With swipe and long-press drag turned off, those gestures do not start the helper on the
        // child list.
        simpleItemTouchCallBack.setmSwipeEnable(false);
        simpleItemTouchCallBack.setLongPressDragEnabled(false);
        // A recycled holder still has the helper from its previous bind attached; detaching it
        // first keeps two helpers from acting on the same RecyclerView.
        if (viewHolder.itemTouchHelper != null) {
            viewHolder.itemTouchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(viewHolder.list_first_page);
        viewHolder.itemTouchHelper = itemTouchHelper;
        //回调数据  进行调整更新
        homeProjectTwoAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int position, String msg, boolean isSelect, Object object) {
                Log.e("pos", "pos====:" + position);
                // Child row 0 has nothing above it. Otherwise, for example, a tap on child row 2
                // swaps rows 2 and 1 in the child list, then reports type 1 with that child's id
                // and the old position 2.
                if(position==0){
                    return;
                }
                homeProjectTwoAdapter.onItemMove(viewHolder.list_first_page, position, position - 1);
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(1, id, position, "", false, null);
                }
            }
        });
    }

    @Override
    public void onItemMove(RecyclerView recyclerView, int fromPosition, int toPosition) {
        // Collections.swap exchanges only the two entries, which equals a move only for
        // neighbouring positions such as 3 to 2.
        Collections.swap(getList(), fromPosition, toPosition);//交换两个位置的数据
        notifyItemMoved(fromPosition, toPosition);//刷新界面
        // notifyItemMoved does not rebind rows, so their listeners keep stale positions; upData
        // waits 500 ms for the move animation, then rebinds everything and re-enables taps.
        upData();
    }

    public void upData() {
        // 500 ms in total with a 1000 ms interval, so onTick does no work and onFinish runs after
        // about 500 ms.
        new CountDownTimer(500, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                isMove = false;
                notifyDataSetChanged();
                cancel();

            }
        }.start();
    }

    @Override
    public void onItemDelete(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        getList().remove(position);
        notifyItemRemoved(position);
    }


    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_tv_move_up;
        private TextView tv_first_title;
        private RecyclerView list_first_page;
        /**
         * The helper attached to list_first_page at the last bind, kept so the next bind can
         * detach it; null before the first bind.
         */
        private ItemTouchHelper itemTouchHelper;

        public HomeProjectHolder(View view) {
            super(view);
            ll_tv_move_up = (LinearLayout) view.findViewById(R.id.ll_tv_move_up);
            tv_first_title = (TextView) view.findViewById(R.id.tv_first_title);
            list_first_page = (RecyclerView) view.findViewById(R.id.list_first_page);
        }
    }

}
