/*
 * Draws page-indicator dots, one image per row: the selected drawable at index pos and the plain
 * one everywhere else. updata moves the selection and rebinds every row. The list size sets the
 * number of dots, and the strings themselves are never read during binding.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;

import java.util.List;

/**
 * 首页课程列表的指示点
 */

public class LiveSeriesStudioHomeItemDianAdapter extends BaseAdapter<String, LiveSeriesStudioHomeItemDianAdapter.ChannelViewHolder> {

    private LiveStreamCallBackListener mCallback;
    private int width;
    /**
     * Index of the selected dot, 0 until updata is called; a value outside the list highlights no
     * dot.
     */
    private int pos = 0;

    public LiveSeriesStudioHomeItemDianAdapter(Context context, List<String> list) {
        super(context, list);

    }

    public void setmCallback(LiveStreamCallBackListener liveStreamCallBackListener) {
        this.mCallback = liveStreamCallBackListener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_series_studio_home_dian_item, null);
        width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(46)) * 10 / 27;

        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        // The comparison runs on every bind, since a recycled holder may still show the selected
        // drawable.
        if (position == pos) {
            holder.iv_dian.setImageResource(R.drawable.live_home_dian_select_item);
        } else {
            holder.iv_dian.setImageResource(R.drawable.live_home_dian_item);
        }


    }
    /**
     * notifyDataSetChanged rebinds all dots, so the old highlight is cleared and the new one drawn
     * in the same pass.
     */
    public void updata(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_dian;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            iv_dian = itemView.findViewById(R.id.iv_dian);
        }
    }
}
