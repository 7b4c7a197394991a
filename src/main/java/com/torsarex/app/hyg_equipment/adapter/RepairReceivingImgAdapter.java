/*
 * Loads each string of the list into an ImageView row through GlideUtil.loadImage, with no click
 * handling. When created with type 1, only the first three entries are shown. The list-based
 * constructor leaves type at 0, so that adapter shows every entry.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;

import java.util.List;

public class RepairReceivingImgAdapter extends BaseAdapter<String, RepairReceivingImgAdapter.RepairReceivingImgViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;
    private String titleName="";
    /**
     * Only 1 triggers the three-item limit in getItemCount.
     */
    private int type=0;

    public RepairReceivingImgAdapter(Context mContext,int type) {
        super(mContext);
        this.type=type;
    }

    public RepairReceivingImgAdapter(Context mContext, List<String> data) {
        super(mContext, data);
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public RepairReceivingImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_repair_and_receiving_img, null);
        return new RepairReceivingImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepairReceivingImgViewHolder holder, int position) {
        // The image loading and any caching are left to GlideUtil; the string is passed to it
        // unchanged.
        GlideUtil.loadImage(mContext,getList().get(position),holder.adapter_list_img);
    }

    @Override
    public int getItemCount() {
        // For example, type 1 with 4 images counts 3, while type 0 with 4 images counts 4.
        if(type==1 && getList().size()>3){
          return  3;
        }
        return super.getItemCount();
    }


    class RepairReceivingImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView adapter_list_img;

        public RepairReceivingImgViewHolder(View view) {
            super(view);
            adapter_list_img = (ImageView) view.findViewById(R.id.adapter_list_img);
        }
    }


}
