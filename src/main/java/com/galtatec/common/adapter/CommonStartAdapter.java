/*
 * Renders a fixed rating of one to five stars as a single RecyclerView row holding five star
 * images. The count is set once in the constructor and read on each bind. getItemCount returns
 * one, so the base list does not decide how many rows appear. Stars are hidden with INVISIBLE
 * rather than GONE, which keeps all five slots in the layout so the row width does not change with
 * the rating.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtatec.common.R;
import com.galtatec.common.module.StartModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class CommonStartAdapter extends BaseAdapter<StartModel, CommonStartAdapter.ChannelViewHolder> {

    private OnClickListener mCallback;

    public void setmCallback(OnClickListener onItemClickListener) {
        this.mCallback = onItemClickListener;
    }

    /**
     * Number of stars to show, assigned only by the constructor. Values outside 1 to 5 fall to the
     * default branch and hide all five stars.
     */
    private int starNum = 0;

    /**
     * Uses the base constructor that takes no list, since the row count comes from getItemCount
     * rather than from any items.
     */
    public CommonStartAdapter(Context context, int starNum) {
        super(context);
        this.starNum = starNum;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the star layout's own size params are
        // kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_bar_start_layout, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {
        // Each case sets all five images, so the result never depends on what a recycled holder
        // showed before. For starNum 3, the first three stars are visible and the fourth and fifth
        // are invisible.
        switch (starNum) {
            case 1:
                holder.iv_start_rating_fist.setVisibility(View.VISIBLE);
                holder.iv_start_rating_second.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_third.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_four.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_five.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.iv_start_rating_fist.setVisibility(View.VISIBLE);
                holder.iv_start_rating_second.setVisibility(View.VISIBLE);
                holder.iv_start_rating_third.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_four.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_five.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.iv_start_rating_fist.setVisibility(View.VISIBLE);
                holder.iv_start_rating_second.setVisibility(View.VISIBLE);
                holder.iv_start_rating_third.setVisibility(View.VISIBLE);
                holder.iv_start_rating_four.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_five.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.iv_start_rating_fist.setVisibility(View.VISIBLE);
                holder.iv_start_rating_second.setVisibility(View.VISIBLE);
                holder.iv_start_rating_third.setVisibility(View.VISIBLE);
                holder.iv_start_rating_four.setVisibility(View.VISIBLE);
                holder.iv_start_rating_five.setVisibility(View.INVISIBLE);
                break;
            case 5:
                holder.iv_start_rating_fist.setVisibility(View.VISIBLE);
                holder.iv_start_rating_second.setVisibility(View.VISIBLE);
                holder.iv_start_rating_third.setVisibility(View.VISIBLE);
                holder.iv_start_rating_four.setVisibility(View.VISIBLE);
                holder.iv_start_rating_five.setVisibility(View.VISIBLE);
                break;
            // Covers 0, negative counts and anything above 5, leaving an empty row that still
            // takes its full width.
            default:
                holder.iv_start_rating_fist.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_second.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_third.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_four.setVisibility(View.INVISIBLE);
                holder.iv_start_rating_five.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row regardless of the list, so onBindViewHolder only runs for position 0 and
        // never reads position.
        return 1;
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_start_rating_fist, iv_start_rating_second, iv_start_rating_third, iv_start_rating_four, iv_start_rating_five;

        public ChannelViewHolder(View view) {
            super(view);
            iv_start_rating_fist = (ImageView) view.findViewById(R.id.iv_start_rating_fist);
            iv_start_rating_second = (ImageView) view.findViewById(R.id.iv_start_rating_second);
            iv_start_rating_third = (ImageView) view.findViewById(R.id.iv_start_rating_third);
            iv_start_rating_four = (ImageView) view.findViewById(R.id.iv_start_rating_four);
            iv_start_rating_five = (ImageView) view.findViewById(R.id.iv_start_rating_five);
        }
    }


    public interface OnClickListener {
        void onClick(String first, String second, String three, String four);

    }
}
