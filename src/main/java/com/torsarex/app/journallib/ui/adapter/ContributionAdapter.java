/*
 * Binds a list of contribution records to rows showing the title, phase name and creation date.
 * Row taps are reported by position to an optional listener set with setOnContributionListener.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ContributionModel;

import java.util.List;

public class ContributionAdapter extends BaseAdapter<ContributionModel, ContributionAdapter.ContributionViewHolder> {
    OnContributionListener listener;
    /**
     * Only one listener is kept: a later call replaces it, and passing null turns tap reporting
     * off.
     */
    public void setOnContributionListener(OnContributionListener listener){
        this.listener = listener;
    }
    public interface OnContributionListener{
        void onItemClick(int position);
    }
    public ContributionAdapter(Context mContext, List<ContributionModel> list) {
        super(mContext, list);
    }

    @Override
    public ContributionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_contribution, null);
        return new ContributionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContributionViewHolder holder, int position) {
        // The listener is checked when the tap happens, not when the row is bound. So a listener
        // set after binding still gets taps, and taps with no listener are ignored. The position
        // reported is the one passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
        // getList() from the base adapter holds the row data, and position indexes it directly.
        ContributionModel contributionModel = getList().get(position);
        holder.title.setText(contributionModel.getTitle());
        holder.status.setText(contributionModel.getPhaseName());
        holder.time.setText(contributionModel.getCreateDateStr());
    }

    class ContributionViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView status;
        TextView time;
        public ContributionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
        }
    }
}
