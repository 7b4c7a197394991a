/*
 * Shows CityVo items as "province-city" labels and reports the tapped row's position to the
 * listener with type 0. It keeps no selection state of its own. The caller resolves the position
 * against its own copy of the list.
 */
package com.galtatec.bidding.biddingenterprise.city;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.CityVo;
import com.torsarex.app.component.squareview.SquareTextView;

import java.util.List;

public class CityTopAdapter extends RecyclerView.Adapter<CityTopAdapter.ViewHolder> {
    private List<CityVo> items;
    private OnItemClickListener onItemClickListener;

    public CityTopAdapter(List<CityVo> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener =onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CityVo vo = items.get(position);
        // Joins the two names with a hyphen, for example province "A" and city "B" give "A-B".
        holder.tv_name.setText(vo.getProvinceName()+"-"+vo.getCityName()); // 设置文本
        // 设置项的点击事件
        holder.itemView.setOnClickListener(v -> {
                // Uses the position captured at bind time. The listener is called without a null
                // check, so a non-null listener is required.
                onItemClickListener.onItemClick(position,0);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private SquareTextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.item_name);
        }
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(int position,int type);
    }
}
