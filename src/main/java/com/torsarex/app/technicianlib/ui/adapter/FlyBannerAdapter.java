/*
 * Shows banner images from a list of banner models and opens the banner that was tapped. Each bind
 * loads the banner's image URL through ImageLoader into a drawee view. A tap passes the Activity,
 * the position and the whole model to the common library listener's jumpBanner. The item-click
 * listener is only a fallback for when getList() returns null.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.utils.ImageLoader;

public class FlyBannerAdapter extends BaseAdapter<CommonBannerModel.listModel, FlyBannerAdapter.ViewHolder> {

    /**
     * Also used in the click handler, where it is cast to Activity, so the adapter must be built
     * with an Activity context.
     */
    private Context mContext;
    private CommonBannerView.OnItemClickListener mOnItemClickListener;

    public FlyBannerAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    public void setOnItemClickListener(CommonBannerView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public FlyBannerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.banner_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FlyBannerAdapter.ViewHolder holder, final int pos) {
        // The image is loaded again on every bind, so a recycled holder shows the current entry's
        // picture.
        ImageLoader.loadImage(holder.simSeriesImageView, getList().get(pos).getImageUrl());
        //条目点击事件
        holder.simSeriesImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a list present, the tap always goes to jumpBanner and mOnItemClickListener
                // is never called.
                if (getList() != null) {
                    CommonLibManager.getLibListener().jumpBanner((Activity) mContext, pos, getList().get(pos));
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(pos, "onClick");
                    }
                }
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView simSeriesImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            simSeriesImageView = (SimpleDraweeView) itemView.findViewById(R.id.tech_banner_img_sdv);
        }
    }


}
