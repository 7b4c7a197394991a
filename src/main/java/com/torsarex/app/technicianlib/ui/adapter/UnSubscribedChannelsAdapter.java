/*
 * Adapter that lists channel names and passes taps to a TechnicianCallBackListener. Each tap sends
 * everything the caller needs to act on that channel, including the tapped item view and a
 * background drawable. The caller can use these to show or animate the change without looking
 * anything up again.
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

public class UnSubscribedChannelsAdapter extends BaseAdapter<AllChannelsModel.ResultBean.ListBean, UnSubscribedChannelsAdapter.SubscribedChannelsViewHolder> {

    private TechnicianCallBackListener technicianCallBackListener;
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }
    /**
     * The isSubscribed argument is accepted but not stored.
     */
    public UnSubscribedChannelsAdapter(Context context, List<AllChannelsModel.ResultBean.ListBean> list, boolean isSubscribed) {
        super(context, list);
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_unsubscribed_channels_item, parent,false);
        return new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubscribedChannelsViewHolder subscribedChannelsViewHolder, final int position) {
        subscribedChannelsViewHolder.tvChannelsView.setText(getList().get(position).getName());
        subscribedChannelsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (technicianCallBackListener != null) {
                    // Type 0 with the id as a string, the name, an empty description, the row
                    // position, the item itself, the row's view and the unsubscribed-background
                    // drawable resource. The values are read from the list when the tap happens,
                    // using the position captured at bind.
                    technicianCallBackListener.onClickCallBack(0, getList().get(position).getId()+"",getList().get(position).getName(),"",position,getList().get(position),subscribedChannelsViewHolder.itemView,R.drawable.shape_unsubscribed_channels_bg);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
            return getList().size();
    }


    public interface TechnicianCallBackListener {
        /**
         * The view and drawable id let the receiver restyle or move the tapped row.
         */
        void onClickCallBack(int type, String id, String name, String desc, int position, Object obj, View view, int id_src);
    }


    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChannelsView;
        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tvChannelsView = (TextView) itemView.findViewById(R.id.tv_channels_view);
        }
    }
}
