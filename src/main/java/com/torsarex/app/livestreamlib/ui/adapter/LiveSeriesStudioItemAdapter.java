/*
 * Shows course cover images for a series home list. onBindViewHolder sets each row's head image
 * URI on its SimpleDraweeView. Taps go to the library-wide listener from LiveStreamLibManager,
 * which gets liveDetailsJump called with the context and the item's id.
 */
package com.torsarex.app.livestreamlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.livestreamlib.model.SeriesRoomHomeModel;

import java.util.List;

/**
 * 首页课程列表条目
 */

public class LiveSeriesStudioItemAdapter extends BaseAdapter<SeriesRoomHomeModel.ListBean.LiveListBean, LiveSeriesStudioItemAdapter.ChannelViewHolder> {

    private LiveStreamCallBackListener mCallback;
    private int width;
    public void setmCallback(LiveStreamCallBackListener liveStreamCallBackListener){
        this.mCallback = liveStreamCallBackListener;
    }
    public LiveSeriesStudioItemAdapter(Context context, List<SeriesRoomHomeModel.ListBean.LiveListBean> list) {
        super(context, list);

    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's XML layout params are not applied and the RecyclerView
        // supplies default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_series_studio_item_child, null);
        // Recomputed for each new holder as the screen width less 46 dp, times 10/27 in integer
        // math. At 1080 pixels, if dip2px returns 138, this gives (1080 - 138) * 10 / 27 = 348.
        width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(46))*10/27;
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {

        // SimpleDraweeView fetches the URI itself, so no separate loader utility is involved here.
        holder.iv_live_studio_item_sdv.setImageURI(getList().get(position).getHeadImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The library listener is read at tap time, so it must be set in
                // LiveStreamLibManager before any tap; the id comes from the position captured at
                // bind.
                LiveStreamLibManager.getLibListener().liveDetailsJump(mContext,getList().get(position).getId());
            }
        });
    }


    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_live_studio_item_sdv;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            iv_live_studio_item_sdv = itemView.findViewById(R.id.iv_live_studio_item_child_sdv);
        }
    }
}
