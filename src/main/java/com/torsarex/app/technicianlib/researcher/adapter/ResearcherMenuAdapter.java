/*
 * Lays out a row of menu icons for a RecyclerView, giving each item an equal share of the screen
 * width measured once in the constructor. Each row shows the item's selected or plain icon URL,
 * and a click reports that item's id through an optional callback. setData swaps the whole list
 * and redraws every row. Selection comes from a flag on each item, which the adapter reads but
 * never changes.
 */
package com.torsarex.app.technicianlib.researcher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.researcher.data.ResercherMenuBean;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ResearcherMenuAdapter  extends RecyclerView.Adapter<ResearcherMenuAdapter.ViewHolder> {


    /**
     * Starts empty so getItemCount is 0 before setData; if setData passes null, getItemCount also
     * reports 0.
     */
    private List<ResercherMenuBean.ResultDTO> data = new ArrayList<>();

    private Context mContext;
    /**
     * Screen width in pixels, read once here and not read again afterwards.
     */
    private int width;


    public ResearcherMenuAdapter(Context mContext) {
        this.mContext = mContext;
        this.width = ScreenUtil.instance(mContext).getScreenWidth();
    }

    /**
     * Optional; while it is null, clicks on items do nothing.
     */
    private onBackCall onBackCall;

    public void setOnBackCall(ResearcherMenuAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    /**
     * Returns the live list, not a copy. Changes made to it show only after the adapter is
     * notified.
     */
    public List<ResercherMenuBean.ResultDTO> getData() {
        return data;
    }

    /**
     * Keeps the given reference and rebinds every row, with no per-item change tracking.
     */
    public void setData(List<ResercherMenuBean.ResultDTO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_researcher_menu_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // each item takes an equal share of the screen width
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Holders are only created while getItemCount is above 0, so size is at least 1. Integer
        // division means 1080 px over 7 items gives 154 each, leaving 2 px unused. The width is
        // set again on each bind so it follows the current item count.
        layoutParams.width = width/data.size();
        view.setLayoutParams(layoutParams);
        return viewHolder;
    }





    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recomputed because holders are reused after setData changes the item count; for example,
        // 1080 px with 4 items gives 270 each.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = width/data.size();
        holder.itemView.setLayoutParams(layoutParams);
        // The click handler does not change isSelect, so moving the highlight is left to the
        // callback's owner, which then has to refresh the adapter.
        if (getData().get(position).isSelect()){
            ImageLoader.loadImage(holder.researcher_menu_icon, data.get(position).getSelectIconUrl());

        } else {
            ImageLoader.loadImage(holder.researcher_menu_icon, data.get(position).getIconUrl());
        }
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so the id sent belongs to the item bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackCall != null){
                    onBackCall.onBackCall(data.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView researcher_menu_icon;
        public ViewHolder(View view) {
            super(view);
            researcher_menu_icon = itemView.findViewById(R.id.researcher_menu_icon);
        }


    }

    public interface onBackCall{
        void onBackCall(String id);
    }
}
