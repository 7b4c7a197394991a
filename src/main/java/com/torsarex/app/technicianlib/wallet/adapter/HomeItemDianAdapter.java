/*
 * Draws one oval image per banner item, giving the item at the stored index a different oval
 * drawable from the rest. updata stores the index and rebinds every item. onBindViewHolder
 * compares each position with the stored index.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.listener.LiveStreamCallBackListener;
import com.torsarex.app.technicianlib.R;

import java.util.List;

public class HomeItemDianAdapter extends BaseAdapter<CommonBannerModel.listModel, HomeItemDianAdapter.ChannelViewHolder> {

    private LiveStreamCallBackListener mCallback;
    private int width ;
    public HomeItemDianAdapter(Context context, List<CommonBannerModel.listModel> list) {
        super(context, list);
    }
    public void setmCallback(LiveStreamCallBackListener mCallback){
        this.mCallback = mCallback;
    }
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout's root layout params are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_series_studio_home_dian_item, null);
        width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(46)) * 10/27;
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // pos starts at 0, so the first item gets the distinct drawable until updata is called.
        if(position == pos){
            holder.iv_dian.setImageResource(R.drawable.shape_oval_10_ffffff);
        }else {
            holder.iv_dian.setImageResource(R.drawable.shape_oval_8_ffffff);
        }
    }
    private int pos  = 0;
    /**
     * An index outside the list leaves every item with the plain drawable. notifyDataSetChanged
     * rebinds all items, so the previously marked item is reset.
     */
    public void updata(int position){
        this.pos  = position;
        notifyDataSetChanged();
    }
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_dian;
        public ChannelViewHolder(View view) {
            super(view);

            iv_dian = (ImageView) view.findViewById(R.id.iv_dian);
        }
    }

}
