/*
 * Draws the indicator dots of a carousel, one per list entry. The dot at index pos gets the
 * highlighted drawable and every other dot gets the plain one; updata moves the highlight and
 * rebinds all dots.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.List;

/**
 * 轮播的点
 */
public class StudioHomeItemDianAdapter extends BaseAdapter<String, StudioHomeItemDianAdapter.ChannelViewHolder> {



    /**
     * Starts at 0, so the first dot is highlighted until updata is called.
     */
    private int pos = 0;
    private int width;

    public StudioHomeItemDianAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dian, null);
        width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px( 46))*10/27;
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        // Both branches set an image because holders are recycled, and a reused dot must not keep
        // its old state.
        if(position==pos){
            holder.iv_dian.setImageResource(R.drawable.shouye_xieliezhibojian_lunbo_lanse);
        }else {
            holder.iv_dian.setImageResource(R.drawable.shouye_xieliezhibojian_lunbo_huise);
        }
    }

    /**
     * No range check is made. A pos outside 0 to count-1 leaves every dot plain, since no position
     * matches it.
     */
    public void updata(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_dian;
        public ChannelViewHolder(View view) {
            super(view);
            iv_dian  = (ImageView) view.findViewById(R.id.iv_dian);
        }
    }
}
