/*
 * Shows a list of category groups, each able to expand into a nested RecordLzyqAdapter list whose
 * rows come from the category list request for that group. A tap flips the tapped group's open
 * flag, closes every other group and rebinds, so at most one group is drawn open. Binding the
 * selected open group starts the request and remembers that group and its position in
 * yearProjectCountTemp and positionTemp. notifyDataSetChangedSecond later uses that memory to
 * update just that row and fetch its children again, instead of replacing the whole list.
 */
package com.galtatec.bidding.biddinglzyq.level;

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

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.BiddingRequestApi;
import com.galtatec.bidding.network.param.CategoryListParam;
import com.galtatec.bidding.network.vo.CategoryRecordListVo;
import com.galtatec.bidding.view.RedDotTextView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class RecordLzyqGroupAdapter extends BaseAdapter<CategoryRecordListVo, RecordLzyqGroupAdapter.ItemViewHolder> {
    /**
     * Position drawn as expanded, provided its open flag is also set; it starts at the first row.
     */
    private int selectedPosition = 0;
    private String state = "";
    private String lujing = "";
    /**
     * Handed unchanged to each nested adapter; the request itself uses the group's getNextLevel
     * instead.
     */
    private int level = 1;
    /**
     * Last group whose children were requested, set together with positionTemp in getList and read
     * in onBindViewHolder and notifyDataSetChangedSecond.
     */
    private CategoryRecordListVo yearProjectCountTemp;
    private int positionTemp;
    public RecordLzyqGroupAdapter(Context context, String state, int level,String lujing) {
        super(context);
        this.state = state;
        this.lujing = lujing;
        this.level = level;

    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_record_fridge, null);
        ItemViewHolder item = new ItemViewHolder(v);
        return item;
    }
    public void notifyDataSetChangedSecond(List<CategoryRecordListVo> projectTypeCategoryList, RecyclerView rlv_result_list) {
        // The partial path runs only when both lists are non-empty, a group is remembered, and its
        // count is not equal to the string "1"; in every other case the whole list is replaced.
        if(!projectTypeCategoryList.isEmpty()&&!getList().isEmpty()&&yearProjectCountTemp != null&&!"1".equals(yearProjectCountTemp.getCount())) {
            // This returns null when the row is not laid out, and then nothing is updated at all.
            ItemViewHolder holder =(ItemViewHolder) rlv_result_list.findViewHolderForAdapterPosition(positionTemp);
            if (holder != null) {
                // Only the element with the remembered group's categoryId writes to that row.
                for (CategoryRecordListVo a:projectTypeCategoryList) {
                    if (!java.util.Objects.equals(yearProjectCountTemp.getCategoryId(), a.getCategoryId())) continue;
                    holder.tv_num1.setCount(a.getRedCount());
                    holder.tv_fist_parent_text.setText(Html.fromHtml(a.getName() + "(<font color='#F11F1F'>" + a.getCount() + "</font>)"));
                }
                // Fetches the remembered group's children again; getList also re-stores the group
                // from the current list at positionTemp, not from the new data.
                getList(holder, positionTemp, yearProjectCountTemp.getCategoryId(), (yearProjectCountTemp.getNextLevel()));
            }
        }else{
            setList(projectTypeCategoryList);
        }
    }
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        // Copies the remembered open flag onto the item with the same categoryId, so a replaced
        // data object keeps the expanded state of its group.
        CategoryRecordListVo item = getList().get(i);
        //处理下全局状态
        if (yearProjectCountTemp != null) {
                if (yearProjectCountTemp.getCategoryId().equals(item.getCategoryId()))
                    item.setOpen(yearProjectCountTemp.getOpen());
        }
        // The listener keeps the bind-time index i. With flags [false,true,false], tapping row 0
        // gives [true,false,false], while tapping row 1 gives all false and collapses it.
        View.OnClickListener listener = view -> {
            for (int v = 0; v < getList().size(); v++) {
                if (v == i) {
                    getList().get(v).setOpen(!item.getOpen());
                } else {
                    getList().get(v).setOpen(false);
                }
            }
                setSelectedPosition(i);
        };
        holder.tv_fist_parent_text.setText(Html.fromHtml(item.getName() + "(<font color='#F11F1F'>" + item.getCount() + "</font>)"));
        // A fresh nested adapter is set on every bind, with the path extended by "->" and the
        // group name, so children stay empty until a request fills them.
        holder.rlv_result_list_first.setAdapter(new RecordLzyqAdapter(mContext, state, lujing + "->" + item.getName(),level));
        setState(holder, i, item);
        holder.tv_num1.setCount(item.getRedCount());
        holder.rl_close.setOnClickListener(listener);
        holder.ll_first_view.setOnClickListener(listener);
    }
    public void setSelectedPosition(int position) {
        // notifyDataSetChanged rebinds every row, and that rebind is what runs setState with the
        // new selection.
        notifyDataSetChanged();
        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }
    private void setState(ItemViewHolder holder, int i, CategoryRecordListVo item) {
        if (i == selectedPosition && getList().get(i).getOpen()) {
            // Each bind of the open group sends a new request.
            getList(holder, i, item.getCategoryId(), (item.getNextLevel()));
            holder.tv_first_open.setText("收起");
            holder.iv_tv_move_up.setImageResource(R.drawable.up_icon_bold);
            holder.rl_close.setVisibility(View.VISIBLE);
            holder.vie_bottom_line_first.setVisibility(View.VISIBLE);
            holder.rlv_result_list_first.setVisibility(View.VISIBLE);
            holder.rlv_result_list_first.setAlpha(1f);
            holder.ll_item_root1.setSelected(true);
            holder.ll_first_view.setSelected(true);
            holder.tv_fist_parent_text.setSelected(true);
        } else {
            holder.tv_first_open.setText("展开");
            holder.iv_tv_move_up.setImageResource(R.drawable.down_icon_bold);
            holder.rl_close.setVisibility(View.GONE);
            holder.vie_bottom_line_first.setVisibility(View.GONE);
            holder.rlv_result_list_first.setVisibility(View.GONE);
            holder.rlv_result_list_first.setAlpha(0f);
            holder.ll_item_root1.setSelected(false);
            holder.ll_first_view.setSelected(false);
            holder.tv_fist_parent_text.setSelected(false);
        }
    }
    /**
     * Remembers the position and group before the request. On success it casts the nested adapter
     * to RecordLzyqAdapter and replaces its list with the response; on failure or token failure
     * the nested list stays as it was.
     */
    private void getList(ItemViewHolder holder, int i, String categoryId, int level) {

         positionTemp = i;
         yearProjectCountTemp = getList().get(i);
         // Request parameters are the category id, the brand ids from ActivityUtlsKt, the
         // adapter's state, the given level, and null.
         BiddingRequestApi.Companion.getCategoryList(new CategoryListParam(categoryId, ActivityUtlsKt.getBrandIds(),state,level,null), new BaseRequestApi.ResponseMoldel<List<CategoryRecordListVo>>() {
            @Override
            public void onSuccess(List<CategoryRecordListVo> vo) {
                ((RecordLzyqAdapter) holder.rlv_result_list_first.getAdapter()).setList(vo);

            }
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_first_view;
        private LinearLayout ll_item_root1;
        private ImageView iv_tv_move_up;
        private TextView tv_first_open, tv_fist_parent_text;
        private View vie_bottom_line_first;
        private RecyclerView rlv_result_list_first;
        private RelativeLayout rl_close;
        private RedDotTextView tv_num1;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_num1 = itemView.findViewById(R.id.tv_num1);
            ll_item_root1 = itemView.findViewById(R.id.ll_item_root1);
            ll_first_view = itemView.findViewById(R.id.ll_first_view);
            iv_tv_move_up = itemView.findViewById(R.id.iv_tv_move_up);
            tv_fist_parent_text = itemView.findViewById(R.id.tv_fist_parent_text);
            tv_first_open = itemView.findViewById(R.id.tv_first_open);
            vie_bottom_line_first = itemView.findViewById(R.id.vie_bottom_line_first);
            rlv_result_list_first = itemView.findViewById(R.id.rlv_result_list_first);
            rl_close = itemView.findViewById(R.id.rl_close);
        }
    }
}
