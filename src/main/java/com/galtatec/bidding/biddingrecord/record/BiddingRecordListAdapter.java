/*
 * Lists the bidding records of one group, each row showing name, code, tender period and a
 * coloured status label taken from the single state code given to the constructor. Tapping a row
 * stores the record through ActivityUtlsKt.setBeanTemp, then opens the edit screen for state 0 or
 * the detail screen for states 1 to 3. notifyDataSetChangedSecond later removes the record
 * matching that stored bean.
 */
package com.galtatec.bidding.biddingrecord.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.TenderListItem;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class BiddingRecordListAdapter extends BaseAdapter<TenderListItem, BiddingRecordListAdapter.ItemViewHolder> {

    private String state = "";

    public BiddingRecordListAdapter(Context context, String state) {
        super(context);
        this.state = state;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bid_record_list, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        // The element with id view is hidden on the first row only and shown on every other row.
        if (i == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        final TenderListItem tenderListItem = getList().get(i);
        holder.tv_name.setText(tenderListItem.getProjectName());
        holder.tv_num.setText(tenderListItem.getProjectCode());
        // Reads start至end only when both ends are present; if either is missing a single dash is
        // shown.
        if (tenderListItem.getTenderStartTime() != null && tenderListItem.getTenderEndTime() != null) {
            holder.tv_time.setText(tenderListItem.getTenderStartTime() + "至" + tenderListItem.getTenderEndTime());
        } else {
            holder.tv_time.setText("-");
        }
        holder.tv_state.setText(setColor(state));
        holder.cl_root.setOnClickListener(v -> {
            // A state outside 0 to 3 leaves the tap with no effect.
            switch (state) {
                case "0":
                    ActivityUtlsKt.setBeanTemp(tenderListItem);
                    ActivityUtlsKt.startBiddingAddEditActivity(mContext, "" + tenderListItem.getId());
                    break;
                case "1":
                case "2":
                case "3":
                    ActivityUtlsKt.setBeanTemp(tenderListItem);
                    ActivityUtlsKt.startBiddingDetailActivity(mContext, tenderListItem.getId() + "", false);
                    break;
            }
        });
    }

    /**
     * Maps the state code to its coloured label; any other code, including an empty one, gives
     * empty text.
     */
    public Spanned setColor(String state) {
        switch (state) {
            case "0":
                return Html.fromHtml("<font color='#FA6400'>未完成</font>");//未完成
            case "1":
                return Html.fromHtml("<font color='#34A854'>已完成</font>");//已完成
            case "2":
                return Html.fromHtml("<font color='#F11F1F'>已暂停</font>");//暂停
            case "3":
                return Html.fromHtml("<font color='#666666'>已废标</font>");//废标
        }
        return Html.fromHtml("");
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_num, tv_time, tv_state;
        private View cl_root, view;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view.findViewById(R.id.view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            cl_root = view.findViewById(R.id.cl_root);
        }
    }

    /**
     * Removes the first row whose id equals the stored bean's id, then passes the same list back
     * to setList to redraw it. Does nothing when no bean is stored, and only redraws when no id
     * matches.
     */
    public void notifyDataSetChangedSecond() {
        if (ActivityUtlsKt.getBeanTemp() != null) {
            for (int i = 0; i < getList().size(); i++) {
                if (ActivityUtlsKt.getBeanTemp().getId() == getList().get(i).getId()) {
                    getList().remove(i);
                    break;
                }
            }
            setList(getList());
        }
    }
}
