/*
 * Binds channel tiles, each with an icon and a name, into a RecyclerView and forwards each tile
 * tap to the delegate given at construction. The edit icon is hidden on every row. Icons come from
 * the base adapter's bitmap for the URL when there is one, and otherwise from ImageLoaderHelper.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

public class DiscoverChannelAdapter extends BaseAdapter<HomeChannelModel, DiscoverChannelAdapter.ChannelViewHolder> {

    /**
     * May be null, in which case tile taps are ignored.
     */
    public delegateChannelItemIndirect mDelegateChannelItemIndirect;


    public DiscoverChannelAdapter(Context context, List<HomeChannelModel> list, delegateChannelItemIndirect delegateChannelItemIndirect) {
        super(context, list);
        mDelegateChannelItemIndirect = delegateChannelItemIndirect;
    }


    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_channel_layout, null);
        ChannelViewHolder holder = new ChannelViewHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {

        final HomeChannelModel channelModel = getList().get(position);

        // The edit icon is hidden for every row, since this adapter has no edit mode.
        holder.ivChannelEdit.setVisibility(View.GONE);

        String imgUrl = channelModel.getImage_url();
        // When no bitmap is returned for the URL, ImageLoaderHelper loads it with the square
        // config and reports to an ImageLoadCallBack built with the same URL.
        if (getBitmapByKey(imgUrl)==null) {
            ImageLoaderHelper.displayImageCallBack(imgUrl, holder.ivChannelItem, ImageLoaderHelper.getSquareBitmapUtilsConfig(), new ImageLoadCallBack(imgUrl));
        } else {
            Bitmap bitmap = getBitmapByKey(imgUrl);
            holder.ivChannelItem.setImageBitmap(bitmap);
        }
        holder.txtChannelName.setText(channelModel.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegateChannelItemIndirect != null) {
                    // Passes the model and the position captured when this row was bound.
                    mDelegateChannelItemIndirect.onChannelItemClick(channelModel, position);
                }
            }
        });

    }

    /**
     * Implemented by whoever creates the adapter, to handle a tile tap.
     */
    public interface delegateChannelItemIndirect {
        void onChannelItemClick(HomeChannelModel item, int index);
    }

    /**
     * Uses the same view ids as the home adapter's holder, but without the add and delete badges.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlChannelItemView;
        ImageView ivChannelItem;// 频道图标
        TextView txtChannelName;// 频道名称
        ImageView ivChannelEdit;// 频道编辑


        public ChannelViewHolder(View view) {
            super(view);
            rlChannelItemView = (RelativeLayout) view.findViewById(R.id.rl_channel_item);
            ivChannelItem = (ImageView) view.findViewById(R.id.iv_channel_item);
            ivChannelEdit = (ImageView) view.findViewById(R.id.iv_channel_edit);
            txtChannelName = (TextView) view.findViewById(R.id.txt_channel_name);
        }
    }
}
