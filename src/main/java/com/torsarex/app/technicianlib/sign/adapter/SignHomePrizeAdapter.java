/*
 * Binds a list of SignModel prize items to image rows, one ImageView per item. onBindViewHolder
 * picks the item's got image when isGetRewardSuccess is true and its normal image otherwise,
 * loading either URL through GlideUtil. getItemCount reports 0 while the underlying list is null,
 * so an adapter built before data arrives simply shows nothing.
 */
package com.torsarex.app.technicianlib.sign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtatec.common.module.SignModel;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;

import java.util.List;

//签到奖品列表adapter
public class SignHomePrizeAdapter extends BaseAdapter<SignModel, SignHomePrizeAdapter.HygListHomeHolder> {
    /**
     * Set from outside through the setter below; the callback type is the nested interface at the
     * end of this class.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public SignHomePrizeAdapter(Context context, List<SignModel> list) {
        super(context, list);
    }

    @Override
    public HygListHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HygListHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_prize_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HygListHomeHolder holder, final int position) {
        // The reward flag decides which of the item's two image URLs is shown, so a received prize
        // and an unreceived one differ only by image.
        if (getList().get(position).isGetRewardSuccess()) {
            GlideUtil.loadImage(mContext,getList().get(position).getGotUrl(),holder.iv_prize_item);
        }else {
            GlideUtil.loadImage(mContext,getList().get(position).getNorUrl(),holder.iv_prize_item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    public class HygListHomeHolder extends RecyclerView.ViewHolder {
        private ImageView iv_prize_item;


        public HygListHomeHolder(View itemView) {
            super(itemView);
            iv_prize_item = itemView.findViewById(R.id.iv_prize_item);
        }
    }
    /**
     * Callback shape taking an id, a URL, a name and an int type.
     */
    public interface TechnicianCallBackListener {
        public void onClickCallBack(String orderId, String modifyUrl, String prodName, int type);
    }
}
