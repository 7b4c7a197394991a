/*
 * Shows share thumbnails and highlights the one at index position with a selection background. A
 * tap reports the item's id, index and thumbnail URL to mCallback but does not move the highlight
 * itself; the caller must call setPost to do that, which rebinds every row.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.ShareDetailsModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ShareDetailsAdapter extends BaseAdapter<ShareDetailsModel.ListBean, ShareDetailsAdapter.ChannelViewHolder> {
    /**
     * Starts at 0, so the first item is highlighted. An index outside the list highlights nothing.
     */
    private int position = 0;
    public ShareDetailsAdapter(Context context, List<ShareDetailsModel.ListBean> list) {
        super(context, list);
    }

    private OnClickListener mCallback;
    public void setmCallback(OnClickListener callback){
        mCallback = callback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int positions) {
        holder.iv_share_item_sdv.setImageURI(getList().get(positions).getThumbnailUrl());
        if (position == positions) {
            holder.ll_share_item_bg.setBackgroundResource(R.drawable.share_item_small_select_bg);
        } else {
            // Resource 0 removes the background, which is needed because a recycled holder may
            // have been the highlighted one.
            holder.ll_share_item_bg.setBackgroundResource(0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    // With no callback set, taps are ignored.
                    mCallback.onClick(getList().get(positions).getId(),positions,getList().get(positions).getThumbnailUrl());
                }
            }
        });
    }

    public interface OnClickListener {
        void onClick(String source, int position, String image);
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_share_item_sdv;
        private LinearLayout ll_share_item_bg;

        public ChannelViewHolder(View view) {
            super(view);
            iv_share_item_sdv = view.findViewById(R.id.iv_share_item_sdv);
            ll_share_item_bg = view.findViewById(R.id.ll_share_item_bg);
        }
    }

    public void setPost(int  position){
        this.position = position;
        // A full refresh is needed because both the old and the new highlighted rows must be
        // redrawn.
        notifyDataSetChanged();
    }
}
