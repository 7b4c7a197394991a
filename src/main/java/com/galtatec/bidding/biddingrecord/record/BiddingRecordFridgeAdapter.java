/*
 * Shows one expandable row per YearProjectCount, headed by its year (or an "other" label for type
 * -1) with a colored count, and lists that group's tender projects in a nested RecyclerView.
 * Clicking a row flips its open flag, clears the flag on every other row and rebinds. Binding the
 * selected open row calls getList, which requests page 1 for that type and fills the nested
 * adapter. yearProjectCountTemp and positionTemp remember the last loaded row, so
 * notifyDataSetChangedSecond can refresh just that row's count and list instead of replacing the
 * whole list.
 */
package com.galtatec.bidding.biddingrecord.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.BiddingRequestApi;
import com.galtatec.bidding.network.param.TenderParam;
import com.galtatec.bidding.network.vo.TenderList;
import com.galtatec.bidding.network.vo.YearProjectCount;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class BiddingRecordFridgeAdapter extends BaseAdapter<YearProjectCount, BiddingRecordFridgeAdapter.ItemViewHolder> {

    /**
     * Only the row at this position can appear expanded, and only while its item's open flag is
     * also set; it starts at 0.
     */
    private int selectedPosition = 0;
    /**
     * Passed unchanged to every nested BiddingRecordListAdapter and into each TenderParam request.
     */
    private String state = "";

    public BiddingRecordFridgeAdapter(Context context, String state) {
        super(context);
        this.state = state;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bid_record_fridge, null));
    }

    /**
     * Refreshes the counts from list. When both lists are non-empty and a tracked row exists whose
     * count is not 1, only the tracked position is replaced by the new item of the same type. Its
     * header is redrawn if visible and its nested list is reloaded. In every other case the whole
     * list is replaced with setList. Example: if the tracked row is type 2023 at position 2 with
     * count 5, and list holds 2023 with count 4, position 2 gets the new item and shows 2023年(4).
     */
    public void notifyDataSetChangedSecond(List<YearProjectCount> list, RecyclerView rlv_result_list_first) {
        if (!list.isEmpty() && !getList().isEmpty() && yearProjectCountTemp != null && yearProjectCountTemp.getCount() != 1) {
            // The holder is null when the tracked row is off screen; then only the data is swapped
            // and no request is made.
            ItemViewHolder viewHolder = (ItemViewHolder) rlv_result_list_first.findViewHolderForAdapterPosition(positionTemp);
            for (YearProjectCount projectCount : list) {
                if (projectCount.getType() == yearProjectCountTemp.getType()) {
                    getList().set(positionTemp, projectCount);
                    if (viewHolder == null) {
                        continue;
                    }
                    if (projectCount.getType() == -1) {
                        viewHolder.tv_fist_parent_text.setText(Html.fromHtml("其他(<font color='#F11F1F'>" + projectCount.getCount() + "</font>)"));
                    } else {
                        viewHolder.tv_fist_parent_text.setText(Html.fromHtml(projectCount.getType() + "年(<font color='#F11F1F'>" + projectCount.getCount() + "</font>)"));
                    }
                }
            }
            // Reloading makes the replacement object at positionTemp the tracked item.
            if (viewHolder != null)
                getList(viewHolder, positionTemp, 1);
        } else {
            setList(list);
        }
    }

    /**
     * Item and position of the last row whose projects were requested; set in getList and moved to
     * the new object in onBindViewHolder.
     */
    private YearProjectCount yearProjectCountTemp;
    private int positionTemp;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        final int position = i;
        YearProjectCount bean0 = getList().get(i);
        // After the list has been replaced, a new object with the tracked type copies the tracked
        // open flag and becomes the tracked item, so the year keeps its open state across
        // refreshes.
        if (yearProjectCountTemp != null && yearProjectCountTemp.getType() == bean0.getType() && yearProjectCountTemp != bean0) {
            bean0.setOpen(yearProjectCountTemp.getOpen());
            yearProjectCountTemp = bean0;
            positionTemp = i;
        }
        // Toggles the clicked row using bean0's open flag as it was at bind time and clears the
        // flag on every other row, so after a click at most one row is open; setSelectedPosition
        // then rebinds.
        View.OnClickListener listener = v -> {
            for (int index = 0; index < getList().size(); index++) {
                if (index == position) {
                    getList().get(index).setOpen(!bean0.getOpen());
                } else {
                    getList().get(index).setOpen(false);
                }
            }
            setSelectedPosition(position);
        };
        //呈现数据
        if (bean0.getType() == -1) {
            holder.tv_fist_parent_text.setText(Html.fromHtml("其他(<font color='#F11F1F'>" + bean0.getCount() + "</font>)"));
        } else {
            holder.tv_fist_parent_text.setText(Html.fromHtml(bean0.getType() + "年(<font color='#F11F1F'>" + bean0.getCount() + "</font>)"));
        }
        //静态设置子Item
        holder.rlv_result_list_first.setAdapter(new BiddingRecordListAdapter(mContext, state));
        //设置展开
        setState(holder, position);
        holder.rl_close.setOnClickListener(listener);
        holder.ll_first_view.setOnClickListener(listener);
    }

    /**
     * Expanded state needs both the selected position and the open flag. Expanding also starts a
     * request through getList, so every bind of the open row reloads its projects.
     */
    private void setState(ItemViewHolder holder, int position) {
        if (position == selectedPosition && (getList().get(position).getOpen())) {
            getList(holder, position, 1);
            holder.tv_first_open.setText("收起");
            holder.iv_tv_move_up.setImageResource(R.drawable.up_icon_bold);
            holder.rl_close.setVisibility(View.VISIBLE);
            holder.vie_bottom_line_first.setVisibility(View.VISIBLE);
            holder.ll_item_root1.setSelected(true);
            holder.rlv_result_list_first.setVisibility(View.VISIBLE);
            holder.rlv_result_list_first.setAlpha(1);
            holder.tv_fist_parent_text.setSelected(true);
        } else {
            holder.tv_first_open.setText("展开");
            holder.iv_tv_move_up.setImageResource(R.drawable.down_icon_bold);
            holder.rl_close.setVisibility(View.GONE);
            holder.vie_bottom_line_first.setVisibility(View.GONE);
            holder.ll_item_root1.setSelected(false);
            holder.rlv_result_list_first.setVisibility(View.GONE);
            holder.rlv_result_list_first.setAlpha(0);
            holder.tv_fist_parent_text.setSelected(false);
        }
    }

    /**
     * Rebinds all rows, then the previous and the new selected rows, so the old row collapses and
     * the new row applies its open flag.
     */
    public void setSelectedPosition(int position) {
        notifyDataSetChanged();
        int lastOpenPosition = selectedPosition; // 保存当前展开的位置
        selectedPosition = position;
        notifyItemChanged(lastOpenPosition); // 从而更新列表
        notifyItemChanged(selectedPosition); // 从而更新列表
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item_root1, ll_first_view;
        private RelativeLayout rl_close;
        private View vie_bottom_line_first;
        private ImageView iv_tv_move_up;
        private RecyclerView rlv_result_list_first;
        private TextView tv_fist_parent_text, tv_first_open;

        public ItemViewHolder(View view) {
            super(view);
            ll_item_root1 = (LinearLayout) view.findViewById(R.id.ll_item_root1);
            ll_first_view = (LinearLayout) view.findViewById(R.id.ll_first_view);
            iv_tv_move_up = (ImageView) view.findViewById(R.id.iv_tv_move_up);
            tv_fist_parent_text = (TextView) view.findViewById(R.id.tv_fist_parent_text);
            tv_first_open = (TextView) view.findViewById(R.id.tv_first_open);
            vie_bottom_line_first = view.findViewById(R.id.vie_bottom_line_first);
            rlv_result_list_first = (RecyclerView) view.findViewById(R.id.rlv_result_list_first);
            rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
        }
    }

    /**
     * Records this row as tracked, then requests page pageNum for its type with the current state.
     * The holder's nested adapter is captured at request time so the response can be matched to
     * it.
     */
    private void getList(ItemViewHolder holder, int position, int pageNum) {
        positionTemp = position;
        yearProjectCountTemp = getList().get(positionTemp);
        final ItemViewHolder holder2 = holder;
        final RecyclerView.Adapter requestAdapter = holder.rlv_result_list_first.getAdapter();
        TenderParam dto = new TenderParam(state, "" + yearProjectCountTemp.getType(), "" + pageNum, "1000");
        BiddingRequestApi.Companion.queryMyTenderProjectsByPage(dto, new BaseRequestApi.ResponseMoldel<TenderList>() {
            @Override
            public void onSuccess(TenderList data) {
                // A rebound holder carries a different adapter instance, so the response belongs
                // to another row and is dropped.
                if (holder2.rlv_result_list_first.getAdapter() != requestAdapter) {
                    return;
                }
                BiddingRecordListAdapter adapter = (BiddingRecordListAdapter) requestAdapter;
                adapter.setList(data.getList());
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
