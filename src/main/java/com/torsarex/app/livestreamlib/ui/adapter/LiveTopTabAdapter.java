/*
 * Shows a row of tab labels, each naming one tab entry, and marks which tab is selected. Each
 * entry's isSelect() flag sets the look of its label. A click does not change that flag here. It
 * only reports the tab's top-limit-day value and position to the callback set through setCallback,
 * so the receiver has to update the entries and rebind the list to move the highlight.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;

import java.util.List;

public class LiveTopTabAdapter extends BaseAdapter<LiveCourseListModel.TabListBean,LiveTopTabAdapter.ChannelViewHolder> {
    /**
     * Null until setCallback is called; clicks made before then are ignored.
     */
    private LiveStreamCallBackListener mCallback;

    public void setCallback(LiveStreamCallBackListener mCallback) {
        this.mCallback = mCallback;
    }

    public LiveTopTabAdapter(Context context, List<LiveCourseListModel.TabListBean> list) {
        super(context, list);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_top_tab_item,null);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        holder.tv_top_tab_week.setText(getList().get(position).getName());
        // The selected tab is enabled and shown in white. The others are disabled and shown in a
        // gold tone, so any state-based background in the layout follows the enabled flag.
        if (getList().get(position).isSelect()) {
            holder.tv_top_tab_week.setEnabled(true);
            holder.tv_top_tab_week.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.tv_top_tab_week.setEnabled(false);
            holder.tv_top_tab_week.setTextColor(Color.parseColor("#C1995C"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback!=null) {
                    // The name argument is an empty string because only getTopLimitDay() and the
                    // position matter for a tab.
                    mCallback.onClickCallBack(0, getList().get(position).getTopLimitDay(), "",position,null);
                }
            }
        });
    }

    /**
     * Caches the single label view when the item is created.
     */
    public static class ChannelViewHolder extends  RecyclerView.ViewHolder {
        TextView tv_top_tab_week;
        public ChannelViewHolder(View itemView) {
            super(itemView);
            tv_top_tab_week = (TextView) itemView
                    .findViewById(R.id.tv_top_tab_week);
        }

    }
}
