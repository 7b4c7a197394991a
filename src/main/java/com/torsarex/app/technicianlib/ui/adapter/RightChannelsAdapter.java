/*
 * Shows channel categories with their subscription state, taken from each bean's isSubscribed
 * value. Subscribed entries are bold and blue, with a select icon shown. A tap passes the row's
 * position and classify id to the listener, and nothing changes locally, so the caller must update
 * the list and call setData for the new state to appear.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HomeTabModel;

import java.util.List;

public class RightChannelsAdapter extends BaseAdapter<HomeTabModel.TabistBean, RightChannelsAdapter.SubscribedChannelsViewHolder> {
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public RightChannelsAdapter(Context context, List<HomeTabModel.TabistBean> list) {
        super(context, list);
    }

    public void setData(List<HomeTabModel.TabistBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_right_channels_item, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int position) {
        holder.tvChannelsView.setText(getList().get(position).getClassifyName());
        // getIsSubscribed() must be non-null; only "1" counts as subscribed, and any other value,
        // for example "0", shows the plain style.
        if (getList().get(position).getIsSubscribed().equals("1")) {
            holder.tvChannelsView.setTextColor(Color.parseColor("#4285F5"));
            holder.tvChannelsView.setBackgroundResource(R.drawable.shape_fray_select_item);
            holder.tvChannelsView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.tvChannelsView.setTextColor(Color.parseColor("#666666"));
            holder.tvChannelsView.setBackgroundResource(R.drawable.shape_fray_item);
            holder.tvChannelsView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // GONE removes the icon from layout rather than just hiding it.
            holder.select.setVisibility(View.GONE);
        }
        holder.tvChannelsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (technicianCallBackListener != null) {
                    // Unlike LeftChannelsAdapter, this sends the classify id as data, not the
                    // whole bean.
                    technicianCallBackListener.onClickCallBack(position, getList().get(position).getClassifyId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Has no null check, so the list set through BaseAdapter must be non-null.
        return getList().size();
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChannelsView;
        private ImageView select;

        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tvChannelsView = (TextView) itemView.findViewById(R.id.tv_channels_right_view);
            select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    public interface TechnicianCallBackListener {
        void onClickCallBack(int position, Object data);
    }
}
