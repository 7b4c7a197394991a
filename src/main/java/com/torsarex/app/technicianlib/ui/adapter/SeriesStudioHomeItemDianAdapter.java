/*
 * Draws a carousel's dot indicator with one dot per string in the list. The dot at the selected
 * index gets one drawable and every other dot gets another. The carousel calls updata with the new
 * page index, which redraws all dots.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;

import java.util.List;

public class SeriesStudioHomeItemDianAdapter extends BaseAdapter<String, SeriesStudioHomeItemDianAdapter
        .ChannelViewHolder> {

    /**
     * Index of the highlighted dot; it starts at the first dot.
     */
    private int pos = 0;
    private int width;

    public SeriesStudioHomeItemDianAdapter(Context context) {
        super(context);
    }

    public SeriesStudioHomeItemDianAdapter(Context context, List<String> dataSource) {
        super(context, dataSource);
    }


    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are dropped and the layout
        // manager supplies default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_dian_item, null);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {

        // With pos 2 and five items, only the third dot is drawn in the selected style. The else
        // branch resets recycled dots.
        if (position==pos){
            holder.iv_dian.setImageResource(R.drawable.shape_oval_4285f5);
        }else {
            holder.iv_dian.setImageResource(R.drawable.shape_oval_e9e9e9);
        }
    }

    /**
     * 更新轮播图当前选中的点
     *
     * @param Pos
     */
    public void updata(int Pos) {
        // Any int is accepted. A value outside the list's range leaves no dot highlighted.
        this.pos = Pos;
        notifyDataSetChanged();
    }



    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_dian;
        public ChannelViewHolder(View itemView) {
            super(itemView);
            iv_dian = itemView.findViewById(R.id.iv_dian);
        }
    }
}
