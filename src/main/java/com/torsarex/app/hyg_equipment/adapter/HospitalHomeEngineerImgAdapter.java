/*
 * Shows each engineer's image in a row of oval cells, loaded from the item's image URL through
 * Fresco. The first cell gets a different oval background from the rest, chosen at bind time from
 * the position.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;

import java.util.List;

public class HospitalHomeEngineerImgAdapter extends BaseAdapter<HospitalHomeManufacturerModule.Engineers, HospitalHomeEngineerImgAdapter.RepairReceivingImgViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;
    private String titleName = "";

    public HospitalHomeEngineerImgAdapter(Context context) {
        super(context);
    }

    /**
     * Passes an initial engineer list straight to the base adapter.
     */
    public HospitalHomeEngineerImgAdapter(Context context, List<HospitalHomeManufacturerModule.Engineers> list) {
        super(context, list);
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public RepairReceivingImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout parameters from the XML are not applied; the
        // RecyclerView's layout manager supplies default parameters when the cell is attached.
        View view = View.inflate(mContext, R.layout.adapter_engineer_over_img, null);
        HospitalHomeEngineerImgAdapter.RepairReceivingImgViewHolder viewHolder = new HospitalHomeEngineerImgAdapter.RepairReceivingImgViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RepairReceivingImgViewHolder holder, int position) {
        // The URL string is handed to the drawee, which fetches and caches the image itself.
        holder.adapter_list_img.setImageURI(getList().get(position).getImageUrl());
        // Both branches set a background because holders are recycled; without the else, a holder
        // first used at position 0 would keep the first-cell background when reused further down.
        if(position == 0){
            holder.rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_f6f6f6));
        }else {
            holder.rl_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_oval_ffffff));
        }
    }

    /**
     * Holds the drawee and the layout whose background marks the first cell.
     */
    class RepairReceivingImgViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView adapter_list_img;
        private RelativeLayout rl_bg;

        public RepairReceivingImgViewHolder(View itemView) {
            super(itemView);
            adapter_list_img = itemView.findViewById(R.id.adapter_list_img);
            rl_bg = itemView.findViewById(R.id.rl_bg);

        }
    }
}
