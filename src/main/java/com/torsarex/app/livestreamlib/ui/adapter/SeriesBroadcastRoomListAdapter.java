/*
 * Lists the rooms of a series as cards, each showing a cover image, a title and a package badge.
 * Each card's data comes from the SeriesBocastRoomModel.ListBean at that position in the shared
 * BaseAdapter list. A tap on a card does not go through this adapter's own callback field. It goes
 * to the library-wide listener from LiveStreamLibManager, which opens the room by its id.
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
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.LiveStreamLibManager;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.livestreamlib.model.SeriesBocastRoomModel;

import java.util.List;

public class SeriesBroadcastRoomListAdapter extends BaseAdapter<SeriesBocastRoomModel.ListBean,SeriesBroadcastRoomListAdapter.BrandViewHolder> {
    private LiveStreamCallBackListener liveStreamCallBackListener;
    private String type;
    /**
     * Screen width minus 22 dp in pixels. For example, a 1080 px screen at density 3 gives 1080 −
     * 66 = 1014.
     */
    int width;
    public void setLiveStreamCallBackListener(LiveStreamCallBackListener liveStreamCallBackListener) {
        this.liveStreamCallBackListener = liveStreamCallBackListener;
    }

    public SeriesBroadcastRoomListAdapter(Context context, List<SeriesBocastRoomModel.ListBean> list) {
        super(context, list);
        width = ScreenUtil.instance(context).getScreenWidth() - ScreenUtil.instance(context).dip2px(22);
    }

    /**
     * Adds nothing to the inherited behaviour; item ids come from BaseAdapter or
     * RecyclerView.Adapter as before.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Also delegates, so every item uses the same view type and the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(mContext).inflate(R.layout.series_broadcast_room_list_item,null));
    }
    @Override
    public void onBindViewHolder(BrandViewHolder mHolder, int position) {
        final SeriesBocastRoomModel.ListBean listBean= getList().get(position);
        mHolder.iv_live_course_img.setImageURI(listBean.getImage());
        // getPackageSale() is dereferenced here, so it must not be null. "0" hides the badge with
        // INVISIBLE, which keeps its space so the card layout does not shift. Any other value
        // shows the badge.
        if(listBean.getPackageSale().equals("0")){ //系列课程套餐不可以购买
            mHolder.tv_speical_nor_bg.setVisibility(View.INVISIBLE);
        }else{
            mHolder.tv_speical_nor_bg.setVisibility(View.VISIBLE);
        }
        mHolder.tv_title.setText(listBean.getName());
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listBean is captured as final, so the click opens the room bound at this moment,
                // not one read again from the list later.
                LiveStreamLibManager.getLibListener().liveSeriesRoomJump(mContext,listBean.getId());
            }
        });
    }
    /**
     * Non-static inner class holding the three views looked up once from the inflated item.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_live_course_img;
        TextView tv_speical_nor_bg,tv_title;
        public BrandViewHolder(View itemView) {
            super(itemView);
            iv_live_course_img= (SimpleDraweeView) itemView.findViewById(R.id.iv_live_course_img);
            tv_speical_nor_bg= (TextView) itemView.findViewById(R.id.tv_speical_nor_bg);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
