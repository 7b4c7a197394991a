/*
 * Outer list of the medal wall, with one row per medal type. Each row shows the type icon and a
 * nested four-column grid of that type's medals. On every bind it creates a fresh
 * GridLayoutManager and a MedalListAdapter in "medal_all_bottom" mode, passing the userId given at
 * construction and the row's medal type code. The inner adapter then decides the per-medal
 * connectors, badges and click navigation. setData swaps the backing list and redraws all rows.
 */
package com.torsarex.app.technicianlib.medal.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.medal.model.MedalListModel;

import java.util.List;

/**
 * 我的-勋章父类
 */
public class MedalAllParentAdapter extends BaseAdapter<MedalListModel.UserWallMedalsAllModel,MedalAllParentAdapter.MedalAllParentViewHolder> {
    private TechnicianCallBackListener technicianCallBackListener;
    private String typeFlag="";
    private String userId="";
    /**
     * userId is kept only to pass on to each nested MedalListAdapter.
     */
    public MedalAllParentAdapter(Context context, List<MedalListModel.UserWallMedalsAllModel> list,String userId) {
        super(context, list);
        this.userId=userId;
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public MedalAllParentAdapter.MedalAllParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedalAllParentViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_medal_all_parent, parent, false));
    }

    public void setData(List<MedalListModel.UserWallMedalsAllModel> list) {
        this.setList(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MedalAllParentViewHolder holder, int position) {
        GlideUtil.loadImage(mContext, getList().get(position).getMedalTypeIcon(), holder.iv_item_medal_all_parent);
        // A new layout manager and adapter are built on every bind, so a recycled row never shows
        // the grid of the type it held before. Nested scrolling is turned off so the inner grid
        // moves with the outer list instead of scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.rlv_item_medal_all_parent.setNestedScrollingEnabled(false);
        holder.rlv_item_medal_all_parent.setLayoutManager(gridLayoutManager);
        MedalListAdapter medalListAdapter = new MedalListAdapter(mContext, getList().get(position).getUserWallMedals(), "medal_all_bottom",userId,getList().get(position).getMedalTypeCode());

        holder.rlv_item_medal_all_parent.setAdapter(medalListAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than failing.
        return getList() != null ? getList().size() : 0;
    }

    public interface TechnicianCallBackListener {
        //按钮点击回调
        void onClickCallBack(String medalListId, String medalListTitle, String medalTypeCode, int position);
    }

    /**
     * Holds the type icon and the nested grid RecyclerView for one medal-type row.
     */
    public class MedalAllParentViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item_medal_all_parent;
        private RecyclerView rlv_item_medal_all_parent;

        public MedalAllParentViewHolder(View itemView) {
            super(itemView);
            iv_item_medal_all_parent = itemView.findViewById(R.id.iv_item_medal_all_parent);
            rlv_item_medal_all_parent = itemView.findViewById(R.id.rlv_item_medal_all_parent);
        }
    }
}
