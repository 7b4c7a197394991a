/*
 * Shows top-level categories as a single-selection list: the selected row gets a white background
 * with blue bold 16sp text, the rest a grey background with normal 14sp text. selectedPosition
 * starts at 0, so the first row is highlighted before any tap. A tap moves the highlight by
 * rebinding only the old and new rows, then passes the position and the category id to
 * OnItemClickListener. The list is kept as the same object the caller passed, not a copy.
 */
package com.galtatec.bidding.biddinglist.list;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingLevelVo;

import java.util.List;

public class PrimaryBidAdapter extends RecyclerView.Adapter<PrimaryBidAdapter.ViewHolder> {
    private List<BiddingLevelVo> items;
    private int selectedPosition = 0;
    private OnItemClickListener onItemClickListener;

    public PrimaryBidAdapter(List<BiddingLevelVo> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid_primary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BiddingLevelVo vo = items.get(position);
        holder.tv_name.setText(vo.getCategoryName());

        if (position == selectedPosition) {
            holder.tv_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_name.setTextColor(Color.parseColor("#4285F5"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // With a single argument setTextSize uses sp units.
            holder.tv_name.setTextSize(16);

        } else {
            holder.tv_name.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_name.setTextSize(14);
        }

        holder.itemView.setOnClickListener(view -> {
            setSelectedPosition(position);
            // The id goes through a string to an int, e.g. 305 becomes "305" then 305; an id
            // outside int range makes parseInt throw.
            onItemClickListener.onItemClick(position,Integer.parseInt(vo.getId()+""));
        });
    }

    private float dpToPx(int dp) {
        // Scales by the system display density, e.g. 10dp at density 3.0 gives 30.0px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The old row is notified so it loses the highlight, then the new one; tapping the selected
     * row again notifies that one row twice.
     */
    public void setSelectedPosition(int position) {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousSelectedPosition);
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.item_name);
        }
    }

    /**
     * Receives the tapped position and the category id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int id);
    }
}
