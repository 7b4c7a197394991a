/*
 * Draws a row of indicator dots in which only the dot at pos uses the selected drawable. updata
 * changes the selected index and redraws every dot. upDataPosition only records the index, so the
 * visible dots change the next time rows are bound.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;
import com.torsarex.app.technicianlib.listener.TechnicianCallBackListener;

import java.util.List;

public class AssociationFlollowComnitteeDAdapter extends BaseAdapter<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean, AssociationFlollowComnitteeDAdapter.ChannelViewHolder> {
    private TechnicianCallBackListener listener;

    private int width;
    /**
     * Starts at 0, so the first dot is selected until the index is changed.
     */
    private int pos = 0;

    public AssociationFlollowComnitteeDAdapter(Context mContext) {
        super(mContext);
    }

    public AssociationFlollowComnitteeDAdapter(Context mContext, List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> mList) {
        super(mContext, mList);
    }

    public void setListener(TechnicianCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_dian_follow_committee, parent, false);
        return new ChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int position) {

        if (position == pos) {
            holder.iv_dian.setImageResource(R.drawable.home_dian_follow_committee_select);
        } else {
            holder.iv_dian.setImageResource(R.drawable.live_home_dian_item);
        }
    }

    /**
     * Redraws all rows so that both the previously selected dot and the new one are rebound.
     */
    public void updata(int p) {
        pos = p;
        notifyDataSetChanged();
    }

    /**
     * Records the index without notifying, leaving already drawn dots unchanged until they are
     * bound again.
     */
    public void upDataPosition(int p) {
        pos = p;
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_dian;


        public ChannelViewHolder(View view) {
            super(view);
            iv_dian = (ImageView) view.findViewById(R.id.iv_dian);
        }
    }
}
