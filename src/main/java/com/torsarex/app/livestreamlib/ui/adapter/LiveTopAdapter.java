/*
 * Shows a row of live entries, each with a head image and a watch count, in a RecyclerView through
 * the shared BaseAdapter list. onCreateViewHolder inflates an item and caches its views in
 * ChannelViewHolder, and onBindViewHolder fills those views from the entry at that position. A
 * click on an item is forwarded to the callback set through setmCallback, carrying the entry's id,
 * name and position.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;

import java.util.List;

public class LiveTopAdapter extends BaseAdapter<LiveCourseListModel.LiveListBean,LiveTopAdapter.ChannelViewHolder> {
    /**
     * Stays null until setmCallback is called; clicks made before then do nothing.
     */
    private LiveStreamCallBackListener mCallback;

    public void setmCallback(LiveStreamCallBackListener mCallback) {
        this.mCallback = mCallback;
    }

    public LiveTopAdapter(Context context, List<LiveCourseListModel.LiveListBean> list) {
        super(context, list);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_top_item,null);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        // Each bind reads the entry at this position from the shared list, so the list must hold
        // at least position + 1 entries.
        holder.iv_live_top_item_sdv.setImageURI(getList().get(position).getHeadImage());
        holder.tv_top_text_watch_view.setText(getList().get(position).getWatchNum());
        // A new listener is set on every bind, so a recycled item view only keeps the listener for
        // the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback!=null) {
                    // The first argument is 0 and the last is null; the receiver tells entries
                    // apart by id, name and position.
                    mCallback.onClickCallBack(0, getList().get(position).getId(), getList().get(position).getName(),position,null);
                }
            }
        });
    }

    /**
     * Looks up the two views once, when the item is created, so binding does not search the view
     * tree again.
     */
    public static class ChannelViewHolder extends  RecyclerView.ViewHolder {
         TextView tv_top_text_watch_view;
         SimpleDraweeView iv_live_top_item_sdv;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            tv_top_text_watch_view = (TextView) itemView
                    .findViewById(R.id.tv_top_text_watch_view);
            iv_live_top_item_sdv= (SimpleDraweeView) itemView.findViewById(R.id.iv_live_top_item_sdv);
        }

    }
}
