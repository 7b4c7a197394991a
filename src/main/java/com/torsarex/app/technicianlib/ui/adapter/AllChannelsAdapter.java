/*
 * Shows one row per channel with the channel's name, and reports row taps to a listener set from
 * outside. The row count is the list size, or 0 when there is no list. Each tap passes the tapped
 * item, its id as text, its name, its position, the row view and a background drawable id to the
 * listener.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.AllChannelsModel;

import java.util.List;

public class AllChannelsAdapter extends BaseAdapter<AllChannelsModel.ResultBean.ListBean, AllChannelsAdapter.SubscribedChannelsViewHolder> {


    /**
     * Can be set at any time: the click handler reads the field when the tap happens, not when the
     * row is bound.
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    private TechnicianCallBackListener technicianCallBackListener;

    public AllChannelsAdapter(Context context, List<AllChannelsModel.ResultBean.ListBean> list,boolean onCilck) {
        super(context, list);
    }

    @Override
    public AllChannelsAdapter.SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_subscribed_channels_item, parent, false);
        SubscribedChannelsViewHolder subscribedChannelsViewHolder = new SubscribedChannelsViewHolder(inflate);
        return subscribedChannelsViewHolder;
    }

    @Override
    public void onBindViewHolder(final SubscribedChannelsViewHolder holder, final int position) {
            holder.tvChannelsView.setText(getList().get(position).getName());
        // The listener is re-set on every bind, so a recycled holder reports its current position.
        // The id is turned into text by concatenation; for example, id 12 becomes "12".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (technicianCallBackListener != null) {
                    // Passes 0 as pos and an empty string as brandListModel, plus the
                    // unsubscribed-channel background for the caller to apply to the row view.
                    technicianCallBackListener.onClickCallBack(0,getList().get(position).getId()+"",getList().get(position).getName(),"",position,getList().get(position),holder.itemView,R.drawable.shape_unsubscribed_channels_bg);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        if (getList() != null)
            return getList().size();
        return 0;
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {

        private TextView tvChannelsView;

        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tvChannelsView = (TextView) itemView.findViewById(R.id.tv_channels_view);
        }
    }

    /**
     * The arguments arrive in this order: a fixed 0, the channel id, the name, an empty string,
     * the adapter position, the item, the row view and a drawable resource id.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(int pos, String subscribeId, String subscribeName, String brandListModel, int position, Object model, View itemVie, int idRes);

    }
}
