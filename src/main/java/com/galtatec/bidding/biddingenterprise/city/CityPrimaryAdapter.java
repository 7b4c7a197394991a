/*
 * Shows the BiddingCityVoItem list as rows where one row at a time is highlighted. Tapping a row
 * moves the highlight through setSelectedPosition and then reports the tapped position to the
 * listener with type 0. selectedPosition is the only state and starts at 0, so the first row is
 * highlighted before any tap. The count label appears only when an item's count is above zero.
 */
package com.galtatec.bidding.biddingenterprise.city;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingCityVoItem;

import java.util.List;

public class CityPrimaryAdapter extends RecyclerView.Adapter<CityPrimaryAdapter.ViewHolder> {
    private List<BiddingCityVoItem> items;
    /**
     * Index of the highlighted row. Starting at 0 highlights the first row before the user taps
     * anything.
     */
    private int selectedPosition = 0;
    private OnItemClickListener onItemClickListener;

    public CityPrimaryAdapter(List<BiddingCityVoItem> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_primary_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BiddingCityVoItem item = items.get(position);
        holder.tv_name.setText(item.getName()); // 设置文本
        int count = item.getCount();
        // The count is rendered in red through HTML, for example count 2 gives "(已选2个)" with 2 in
        // red. The text is set even when the label is hidden just below.
        holder.tv_num.setText(Html.fromHtml("(已选<font color='#F11F1F'>"+item.getCount()+"</font>个)"));
        // Zero and negative counts both hide the label, so a row shows a count only when at least
        // one city is chosen.
        if(count<=0){
            holder.tv_num.setVisibility(View.GONE);
        }else{
            holder.tv_num.setVisibility(View.VISIBLE);
        }

        // Both branches set background, color and typeface, because a recycled holder keeps
        // whatever styling its previous row had.
        if (position == selectedPosition) {
            // 设置选中状态的背景颜色
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_name.setTextColor(Color.parseColor("#4285F5"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // 设置未选中状态的背景颜色
            holder.itemView.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // 设置项的点击事件
        holder.itemView.setOnClickListener(v -> {
            // The highlight is moved before the listener runs. The listener is called without a
            // null check, so the constructor needs a non-null listener.
            setSelectedPosition(position); // 设置选中的位置
            onItemClickListener.onItemClick(position,0); // 调用接口方法
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 设置选中位置的方法
    public void setSelectedPosition(int position) {
        // Both the old and the new row are rebound so the old one loses its highlight. For
        // example, with 0 selected and a tap on row 3, rows 0 and 3 are redrawn. Tapping the
        // already selected row notifies that row twice.
        int previousPosition = selectedPosition; // 获取之前选中的位置
        selectedPosition = position; // 更新为新的选中位置
        notifyItemChanged(previousPosition); // 通知之前选中的位置发生变化
        notifyItemChanged(position); // 通知新的选中位置发生变化
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.item_name);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }

    // 定义接口
    public interface OnItemClickListener {
        /**
         * Rows from this adapter always pass 0 as the type.
         */
        void onItemClick(int position,int type);
    }
}
