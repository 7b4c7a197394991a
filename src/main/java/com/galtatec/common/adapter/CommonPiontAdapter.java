/*
 * Draws a row of indicator dots, one per CommonSpotModule in the list. Each module's select flag
 * picks between two drawable resource ids given at construction. Nothing here changes the flags;
 * the caller updates the modules and refreshes the adapter.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtatec.common.R;
import com.galtatec.common.module.CommonSpotModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonPiontAdapter extends BaseAdapter<CommonSpotModule, CommonPiontAdapter.ChannelViewHolder> {


    /**
     * Drawable resource ids: norDrawable is used for unselected dots and selectDrawable for
     * selected ones.
     */
    private int norDrawable, selectDrawable;
    private OnClickListener mCallback;

    public void setmCallback(OnClickListener onItemClickListener) {
        this.mCallback = onItemClickListener;
    }

    public CommonPiontAdapter(Context context, List<CommonSpotModule> list, int norDrawable, int selectDrawable) {
        super(context, list);
        this.norDrawable = norDrawable;
        this.selectDrawable = selectDrawable;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context and inflates against the parent without attaching, so the dot
        // keeps its declared size params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_ponit_item, parent, false);
        return new ChannelViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {

        // Every bind sets one of the two images, so a recycled dot never shows a stale state.
        if (getList().get(position).isSelect()) {
            holder.iv_spot_item.setImageResource(selectDrawable);
        } else {
            holder.iv_spot_item.setImageResource(norDrawable);
        }

    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_spot_item;

        public ChannelViewHolder(View view) {
            super(view);
            iv_spot_item = (ImageView) view.findViewById(R.id.iv_spot_item);
        }
    }


    public interface OnClickListener {
        void onClick(String first, String second, String three, String four);

    }
}
