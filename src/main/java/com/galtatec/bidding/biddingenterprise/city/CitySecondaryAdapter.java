/*
 * Shows a multi-select list of CityVo rows. Each item's own sel flag holds its selection, so
 * tapping mutates the shared CityVo objects that the caller passed in. A tap flips the flag and
 * restyles that holder at once without notifying the adapter. It then hands the item to the
 * listener with type 0. extracted is the one place that maps the flag to the check icon, bold text
 * and blue color.
 */
package com.galtatec.bidding.biddingenterprise.city;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.CityVo;

import java.util.List;

public class CitySecondaryAdapter extends RecyclerView.Adapter<CitySecondaryAdapter.ViewHolder> {
    private List<CityVo> items;
    private OnItemClickListener onItemClickListener;

    public CitySecondaryAdapter(List<CityVo> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener =onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_secondary_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CityVo vo = items.get(position);
        holder.tv_title.setText(vo.getCityName());
        // Applies the stored sel state so that recycled rows show the correct selection.
        extracted(holder, vo);
        // 设置项的点击事件
        holder.itemView.setOnClickListener(v -> {
                // With a null listener, a tap neither toggles the item nor restyles the row.
                if(onItemClickListener!=null){
                    vo.setSel(!vo.isSel());
                    // Restyles the bound holder directly instead of calling notifyItemChanged, so
                    // only this row changes.
                    extracted(holder, vo);
                    onItemClickListener.onItemClick(vo,0);
                }
        });
    }

    /**
     * Every branch sets the icon visibility, typeface and color, so no styling from a holder's
     * previous row survives a rebind.
     */
    private static void extracted(ViewHolder holder, CityVo vo) {
        if(vo.isSel()){
            holder.iv_custom_img.setVisibility(View.VISIBLE);
            holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_title.setTextColor(Color.parseColor("#4285F5"));
        }else{
            holder.iv_custom_img.setVisibility(View.GONE);
            holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_title.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public ImageView iv_custom_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_custom_img = itemView.findViewById(R.id.iv_custom_img);
        }
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(CityVo vo, int type);
    }
}
