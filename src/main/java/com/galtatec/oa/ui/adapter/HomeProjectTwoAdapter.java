/*
 * Shows the second level of the home project list inside a first-level row, using one of two row
 * layouts chosen by the item's code. A row whose code is APP_FINANCE_BANK_MODULE uses the second
 * layout, with a PropertyOAHomeView that opens the group assets screen through JumpHelp. Any other
 * row shows a grid of its children through HomeProjectThirdAdapter. Both layouts show a title, an
 * optional note from getExt and a move-up control, whose tap reports type 0 with the row's id and
 * position to the listener. The listener set in HomeProjectAdapter's setSecondList then calls
 * onItemMove, and upData reopens taps and rebinds after 500 ms.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.TouchCallBack;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.PropertyOAHomeView;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.HomeProjectListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 类描述：项目首页
 */
public class HomeProjectTwoAdapter extends BaseAdapter<HomeProjectListModule.ListBean, RecyclerView.ViewHolder> implements TouchCallBack {
    /**
     * View type for rows that show a grid of children; LAYOUT_TWO is the bank module row.
     */
    private final int LAYOUT_ONE = 1;
    private final int LAYOUT_TWO = 2;
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Set by a move-up tap in either layout and cleared by upData's onFinish, so further taps do
     * nothing until a move has run and its 500 ms delay has passed.
     */
    private boolean isMove = false;//防止连点

    public HomeProjectTwoAdapter(Context context, List<HomeProjectListModule.ListBean> list) {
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
    public int getItemViewType(int position) {
        HomeProjectListModule.ListBean listBean = getList().get(position);
        String viewType = listBean.getCode();
        // Calls equals on the code, so each item needs a non-null code; the match is exact and
        // case-sensitive.
        if (viewType.equals("APP_FINANCE_BANK_MODULE")) {
            return LAYOUT_TWO;
        } else {
            return LAYOUT_ONE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than LAYOUT_ONE gets the second layout, matching the two values
        // getItemViewType returns.
        if (viewType == LAYOUT_ONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_project_two, parent, false);
            return new HomeProjectHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_project_two2, parent, false);
            return new HomeProjectHolder2(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final HomeProjectListModule.ListBean lsBean = getList().get(position);
        // Recomputes the type for the same position, so the holder cast below matches the layout
        // onCreateViewHolder chose.
        if (getItemViewType(position) == LAYOUT_ONE) {
            if (position == 0) {
                ((HomeProjectHolder) holder).ll_tv_move_up.setVisibility(View.GONE);
            } else {
                ((HomeProjectHolder) holder).ll_tv_move_up.setVisibility(View.VISIBLE);
            }
            ((HomeProjectHolder) holder).tv_second_title.setText(lsBean.getName());
            // TextUtils.isEmpty is true for both null and empty text, so a missing note hides the
            // note row instead of showing blank text.
            if (!TextUtils.isEmpty(lsBean.getExt())) {
                ((HomeProjectHolder) holder).ll_note_view.setVisibility(View.VISIBLE);
                ((HomeProjectHolder) holder).tv_note_txt.setText(lsBean.getExt());
            } else {
                ((HomeProjectHolder) holder).ll_note_view.setVisibility(View.GONE);
            }
            ((HomeProjectHolder) holder).list_second_page.setVisibility(View.VISIBLE);
            // Builds a new grid adapter on each bind; the children list must be non-null because
            // setListData calls size() on it.
            setListData((HomeProjectHolder) holder, position, lsBean.getChildren());
            // Rows with no name hide both the title bar and the view under it.
            if (TextUtils.isEmpty(lsBean.getName())) {
                ((HomeProjectHolder) holder).ll_top_title_view.setVisibility(View.GONE);
                ((HomeProjectHolder) holder).view_top_title_view.setVisibility(View.GONE);
            } else {
                ((HomeProjectHolder) holder).ll_top_title_view.setVisibility(View.VISIBLE);
                ((HomeProjectHolder) holder).view_top_title_view.setVisibility(View.VISIBLE);
            }

            ((HomeProjectHolder) holder).ll_tv_move_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallBackListener!=null){
                        // Position captured at bind time; it matches the row again only after
                        // upData's full rebind following a move.
                        if(position==0){
                            return;
                        }
                        if (isMove) {
                            return;
                        }
                        isMove = true;
                        // Type 0 tells the listener which row to move; nothing is reordered here.
                        onClickCallBackListener.OnClickButton(0, lsBean.getId(), position, "", false, null);
                    }
                }
            });
        } else {
            if (position == 0) {
                ((HomeProjectHolder2) holder).ll_tv_move_up.setVisibility(View.GONE);
            } else {
                ((HomeProjectHolder2) holder).ll_tv_move_up.setVisibility(View.VISIBLE);
            }
            ((HomeProjectHolder2) holder).tv_second_title.setText(lsBean.getName());
            if (!TextUtils.isEmpty(lsBean.getExt())) {
                ((HomeProjectHolder2) holder).ll_note_view.setVisibility(View.VISIBLE);
                ((HomeProjectHolder2) holder).tv_note_txt.setText(lsBean.getExt());
            } else {
                ((HomeProjectHolder2) holder).ll_note_view.setVisibility(View.GONE);
            }
            ((HomeProjectHolder2) holder).list_second_page_property.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bank module row opens the group assets screen instead of showing a child
                    // grid.
                    JumpHelp.groupAssets();
                }
            });


            ((HomeProjectHolder2) holder).ll_tv_move_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallBackListener!=null){
                        // Same guards as in the first layout: row 0 cannot move up, and isMove
                        // blocks repeat taps until upData clears it.
                        if(position==0){
                            return;
                        }
                        if (isMove) {
                            return;
                        }
                        isMove = true;
                        onClickCallBackListener.OnClickButton(0, lsBean.getId(), position, "", false, null);
                    }
                }
            });


        }

    }

    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_tv_move_up;
        private TextView tv_second_title;
        private RecyclerView list_second_page;
        public LinearLayout ll_note_view;
        private TextView tv_note_txt;
        private LinearLayout ll_top_title_view;
        private View view_top_title_view;

        public HomeProjectHolder(View view) {
            super(view);
            ll_tv_move_up = (LinearLayout) view.findViewById(R.id.ll_tv_move_up);
            tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
            list_second_page = (RecyclerView) view.findViewById(R.id.list_second_page);
            ll_note_view = (LinearLayout) view.findViewById(R.id.ll_note_view);
            tv_note_txt = (TextView) view.findViewById(R.id.tv_note_txt);
            ll_top_title_view = (LinearLayout) view.findViewById(R.id.ll_top_title_view);
            view_top_title_view = view.findViewById(R.id.view_top_title_view);
        }
    }


    /**
     * Holder for the bank module layout; it has no child grid and no title bar views, so the
     * title, note, property view and move-up control are what get bound.
     */
    public class HomeProjectHolder2 extends RecyclerView.ViewHolder {
        public LinearLayout ll_tv_move_up;
        private TextView tv_second_title;
        public LinearLayout ll_note_view;
        private PropertyOAHomeView list_second_page_property;
        private TextView tv_note_txt;

        public HomeProjectHolder2(View view) {
            super(view);
            ll_tv_move_up = (LinearLayout) view.findViewById(R.id.ll_tv_move_up);
            tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
            ll_note_view = (LinearLayout) view.findViewById(R.id.ll_note_view);
            list_second_page_property = (PropertyOAHomeView) view.findViewById(R.id.list_second_page_property);
            tv_note_txt = (TextView) view.findViewById(R.id.tv_note_txt);
        }
    }

    /**
     * 设置第3层布局
     *
     * @param viewHolder
     */
    private void setListData(HomeProjectHolder viewHolder, int position, List<HomeProjectListModule.ListBean> childrenList) {
        final HomeProjectThirdAdapter homeProjectThirdAdapter = new HomeProjectThirdAdapter(mContext, childrenList);
        int spanCount = 2;
        // Columns by child count: 0 gives 4, 1 or 2 give 2, 3 gives 3, and 4 or more give 3. For
        // example, 5 children fill one row of 3 and one of 2.
        if (childrenList.size() > 0) {
            if (childrenList.size() > 2) {
                if (childrenList.size() >= 4) {
                    spanCount = 3;
                } else {
                    spanCount = childrenList.size();
                }
            }
        } else {
            spanCount = 4;
        }
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, spanCount);
        layoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        viewHolder.list_second_page.setNestedScrollingEnabled(false);
        viewHolder.list_second_page.setLayoutManager(layoutManager1);
        //设置adapter
        viewHolder.list_second_page.setAdapter(homeProjectThirdAdapter);
    }


    @Override
    public void onItemMove(RecyclerView recyclerView, int fromPosition, int toPosition) {
        // Swaps just the two entries, which equals a one-step move such as 2 to 1 from the move-up
        // callback.
        Collections.swap(getList(), fromPosition, toPosition);//交换两个位置的数据
        notifyItemMoved(fromPosition, toPosition);//刷新界面
        // notifyItemMoved leaves each holder's captured position and row 0's hidden move-up as
        // they were; the delayed full rebind in upData updates them.
        upData();
    }

    public void upData() {
        // Only onFinish acts: with 500 ms in total and a 1000 ms interval, it fires after about
        // 500 ms.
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
        // Throws IndexOutOfBoundsException when position is outside the list.
        getList().remove(position);
        notifyItemRemoved(position);
        // Rows from here on are rebound, so their listeners and move-up state follow the new
        // positions.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

}
