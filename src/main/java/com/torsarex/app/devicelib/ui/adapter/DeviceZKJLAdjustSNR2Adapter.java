/*
 * Binds a list of DeviceZKJLItemModel rows into a RecyclerView, each showing a name and a signal
 * value, and adds a footer to the last row only that shows two summary strings. The caller
 * supplies those strings through setAvgSnr, and they reach the screen only when the last row is
 * bound, so setAvgSnr must run before that bind or the last row must be rebound afterwards.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLItemModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class DeviceZKJLAdjustSNR2Adapter extends BaseAdapter<DeviceZKJLItemModel, DeviceZKJLAdjustSNR2Adapter.DeviceZKJLAdjustSNR2ViewHolder> {
    private LayoutInflater mLayoutInflater;

    /**
     * Summary texts shown only in the last row's footer; both are null until setAvgSnr is called.
     */
    private String mSesAvg;
    private String mSnr;

    public void setAvgSnr(String sesAvg, String snr) {
        mSesAvg = sesAvg;
        mSnr = snr;
    }

    public DeviceZKJLAdjustSNR2Adapter(Context context, List<DeviceZKJLItemModel> list) {
        super(context, list);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public DeviceZKJLAdjustSNR2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_device_zkjl_adjust_snr_2_adapter_layout, parent, false);
        DeviceZKJLAdjustSNR2ViewHolder viewHolder = new DeviceZKJLAdjustSNR2ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceZKJLAdjustSNR2ViewHolder holder, int position) {
        // Only the final position gets the footer: with three items, positions 0 and 1 take this
        // branch and position 2 takes the else branch. Both branches set footer visibility because
        // a recycled holder may still carry the state of the row it showed before.
        if (position < getList().size() - 1) {
            holder.rlContentBody.setVisibility(View.VISIBLE);
            holder.llFoot.setVisibility(View.GONE);

            holder.txtPosition.setText(getList().get(position).getName());
            holder.txtSignal.setText(getList().get(position).getSignalValue());

        } else {
            holder.rlContentBody.setVisibility(View.VISIBLE);
            holder.llFoot.setVisibility(View.VISIBLE);

            holder.txtPosition.setText(getList().get(position).getName());
            holder.txtSignal.setText(getList().get(position).getSignalValue());
            holder.txtSignalAvg.setText(mSesAvg);
            holder.txtSnrValue.setText(mSnr);
        }

        // Applied on every bind, including rows whose footer is hidden, so any holder that later
        // becomes the last row already has the font.
        holder.txtSignalAvg.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        holder.txtSnrValue.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
    }


    public static class DeviceZKJLAdjustSNR2ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlContentBody;
        private TextView txtPosition;
        private TextView txtSignal;
        private TextView txtSd;

        private LinearLayout llFoot;
        private TextView txtSignalAvg;
        private TextView txtSnrValue;

        public DeviceZKJLAdjustSNR2ViewHolder(View view) {
            super(view);
            rlContentBody = (LinearLayout) view.findViewById(R.id.rl_content_body);
            txtPosition = (TextView) view.findViewById(R.id.txt_position);
            txtSignal = (TextView) view.findViewById(R.id.txt_signal);
            txtSd = (TextView) view.findViewById(R.id.txt_sd);

            llFoot = (LinearLayout) view.findViewById(R.id.ll_foot);
            txtSignalAvg = (TextView) view.findViewById(R.id.txt_signal_avg);
            txtSnrValue = (TextView) view.findViewById(R.id.txt_snr_value);
        }
    }
}
