/*
 * Shows a set of category tabs with one selected, which is marked selected and bold while the rest
 * are normal. selectedPosition starts at 0; a tap moves it, rebinding only the two affected tabs,
 * and then reports the tab's id, parent id and position, all as strings, through OnClickListener.
 * getSelectedPosition lets a parent adapter check which tab is currently shown.
 */
package com.galtatec.bidding.biddinglist.list;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.BiddingLevelVo;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class TabAdapter extends BaseAdapter<BiddingLevelVo, TabAdapter.ChannelViewHolder> {
    /**
     * When null, tapping a tab neither changes the selection nor reports it.
     */
    private OnClickListener mCallback;
    private int selectedPosition = 0;

    public TabAdapter(Context context, OnClickListener mCallback) {
        super(context);
        this.mCallback = mCallback;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        BiddingLevelVo vo = getList().get(position);
        holder.tv_name.setText(vo.getCategoryName());
        if (position == selectedPosition) {
            // setSelected lets state-based colours or drawables in the layout reflect the chosen
            // tab.
            holder.tv_name.setSelected(true);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tv_name.setSelected(false);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.itemView.setOnClickListener(view -> {
            if (mCallback != null) {
                setSelectedPosition(position);
                // Values are turned into text, e.g. id 8, parent 3, position 1 become "8", "3",
                // "1".
                mCallback.onClick(vo.getId() + "", vo.getParentId() + "", position + "");
            }
        });
    }

    /**
     * Rebinds the new tab and then the old one; the position is stored without a range check.
     */
    public void setSelectedPosition(int position) {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(previousSelectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ChannelViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickListener {
        void onClick(String id, String parentId, String position);
    }
}
