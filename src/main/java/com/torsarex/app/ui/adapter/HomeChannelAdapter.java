/*
 * RecyclerView adapter that shows home channels as an icon, a name and a "new" marker, and passes
 * clicks to a delegateHomeChannelItemIndirect callback. List storage, mContext and the bitmap
 * cache lookup getBitmapByKey come from the framework BaseAdapter. onBindViewHolder checks that
 * cache before starting an image load.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.model.HomeChannelModel;
import com.wltx.app.zgylsb.R;

import java.util.List;

public class HomeChannelAdapter extends BaseAdapter<HomeChannelModel,HomeChannelAdapter.ChannelViewHolder> {
    /**
     * May be null, in which case clicks are ignored.
     */
    public delegateHomeChannelItemIndirect mDelegateHomeChannelItemIndirect;

    public HomeChannelAdapter(Context context, List<HomeChannelModel> list, delegateHomeChannelItemIndirect mDelegateHomeChannelItemIndirect) {
        super(context, list);
        this.mDelegateHomeChannelItemIndirect=mDelegateHomeChannelItemIndirect;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_layout, null);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        final HomeChannelModel channelModel = getList().get(position);
        // The edit icon is hidden on every bind in this adapter.
        holder.ivChannelEdit.setVisibility(View.GONE);

        // Only isNew == 1 shows the marker; any other value hides it, which also resets a recycled
        // holder.
        if(channelModel.getIsNew()==1){
            holder.newIv.setVisibility(View.VISIBLE);
        }else {
            holder.newIv.setVisibility(View.GONE);
        }
        // Setting the placeholder first clears any image left on a recycled holder before the
        // cache check or load below.
        holder.ivChannelItem.setImageResource(com.galtatec.oa.R.drawable.default_square_image);
        // getId must not be null here. The entry whose id equals MORE_ID gets the fixed more icon
        // instead of a remote image.
        if (!channelModel.getId().equals(HomeChannelModel.MORE_ID)) {
            // A cached bitmap for the URL is used directly; otherwise an asynchronous load starts
            // with an ImageLoadCallBack keyed by the same URL.
            if(getBitmapByKey(channelModel.getImage_url())==null){
                ImageLoaderHelper.displayImageCallBack(channelModel.getImage_url(), holder.ivChannelItem, ImageLoaderHelper.getSquareBitmapUtilsConfig(),
                        new ImageLoadCallBack(channelModel.getImage_url()));
            } else{
                holder.ivChannelItem.setImageBitmap(getBitmapByKey(channelModel.getImage_url()));
            }

        } else {
            holder.ivChannelItem.setImageResource(R.drawable.icon_more_channel);
        }
        holder.txtChannelName.setText(channelModel.getName());
        // The click passes the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegateHomeChannelItemIndirect != null) {
                    mDelegateHomeChannelItemIndirect.onChannelItemClick(channelModel, position);
                }
            }
        });
    }

    /**
     * Receives the tapped channel and its bind-time position.
     */
    public interface delegateHomeChannelItemIndirect {
        void onChannelItemClick(HomeChannelModel model, int position);
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChannelEdit;
        ImageView ivChannelItem;
        RelativeLayout rlChannelItemView;
        TextView txtChannelName;
        View newIv;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            rlChannelItemView = (RelativeLayout) itemView.findViewById(R.id.rl_channel_item);
            ivChannelItem = (ImageView) itemView.findViewById(R.id.iv_channel_item);
            ivChannelEdit = (ImageView) itemView.findViewById(R.id.iv_channel_edit);
            txtChannelName = (TextView) itemView.findViewById(R.id.txt_channel_name);
            newIv=itemView.findViewById(com.galtatec.oa.R.id.new_iv);
        }
    }
}
