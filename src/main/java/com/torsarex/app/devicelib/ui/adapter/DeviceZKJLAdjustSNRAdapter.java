/*
 * Binds DeviceZKJLItemModel rows, each with a name, a signal value and an sd value, into a
 * RecyclerView, and shows a footer with two average strings under the last row only. A row whose
 * signal and sd values are both empty according to StringUtils.isStringEmpty has its body and
 * divider hidden, but its name and values are still written into the hidden views. The averages
 * come from setAvg and appear when the last row is bound, so setAvg has to run before that bind or
 * the last row must be rebound.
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
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class DeviceZKJLAdjustSNRAdapter extends BaseAdapter<DeviceZKJLItemModel, DeviceZKJLAdjustSNRAdapter.DeviceZKJLAdjustSNRViewHolder> {
    private LayoutInflater mLayoutInflater;

    /**
     * Footer texts for the last row; both are null until setAvg is called.
     */
    private String mSignalAvg;
    private String mSdAvg;

    public void setAvg(String signalAvg, String sdAvg) {
        mSignalAvg = signalAvg;
        mSdAvg = sdAvg;
    }

    public DeviceZKJLAdjustSNRAdapter(Context context, List<DeviceZKJLItemModel> list) {
        super(context, list);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public DeviceZKJLAdjustSNRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_device_zkjl_adjust_snr_adapter_layout, parent, false);
        DeviceZKJLAdjustSNRViewHolder viewHolder = new DeviceZKJLAdjustSNRViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceZKJLAdjustSNRViewHolder holder, int position) {
        // Positions below size - 1 are ordinary rows; the last index takes the else branch and
        // also fills the footer.
        if (position < getList().size() - 1) {
            // The body stays visible if either value is non-empty: signal "" with sd "3.2" shows
            // the row, while both empty hides it. Visibility is set in both directions because
            // holders are recycled.
            if (!StringUtils.isStringEmpty(getList().get(position).getSignalValue())
                    || !StringUtils.isStringEmpty(getList().get(position).getSdValue())) {
                holder.rlContentBody.setVisibility(View.VISIBLE);
                holder.viewContentBodyLine.setVisibility(View.VISIBLE);
            } else {
                holder.rlContentBody.setVisibility(View.GONE);
                holder.viewContentBodyLine.setVisibility(View.GONE);
            }

            holder.rlFoot.setVisibility(View.GONE);

            holder.txtPosition.setText(getList().get(position).getName());
            holder.txtSignal.setText(getList().get(position).getSignalValue());
            holder.txtSd.setText(getList().get(position).getSdValue());

        } else {
            if (!StringUtils.isStringEmpty(getList().get(position).getSignalValue())
                    || !StringUtils.isStringEmpty(getList().get(position).getSdValue())) {
                holder.rlContentBody.setVisibility(View.VISIBLE);
                holder.viewContentBodyLine.setVisibility(View.VISIBLE);
            } else {
                holder.rlContentBody.setVisibility(View.GONE);
                holder.viewContentBodyLine.setVisibility(View.GONE);
            }

            // The footer is shown on the last row even when its body was hidden above, so the
            // averages still appear under an empty-valued final item.
            holder.rlFoot.setVisibility(View.VISIBLE);

            holder.txtPosition.setText(getList().get(position).getName());
            holder.txtSignal.setText(getList().get(position).getSignalValue());
            holder.txtSd.setText(getList().get(position).getSdValue());

            holder.txtSignalAvg.setText(mSignalAvg);
            holder.txtSdAvg.setText(mSdAvg);
        }

        // Fonts are set on every bind so a recycled holder that moves to the last position already
        // uses them.
        holder.txtSignalAvg.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        holder.txtSdAvg.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
    }


    public static class DeviceZKJLAdjustSNRViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlContentBody;
        private View viewContentBodyLine;
        private TextView txtPosition;
        private TextView txtSignal;
        private TextView txtSd;

        private LinearLayout rlFoot;
        private TextView txtSignalAvg;
        private TextView txtSdAvg;

        public DeviceZKJLAdjustSNRViewHolder(View view) {
            super(view);
            rlContentBody = (LinearLayout) view.findViewById(R.id.rl_content_body);
            viewContentBodyLine = (View) view.findViewById(R.id.view_content_body_line);
            txtPosition = (TextView) view.findViewById(R.id.txt_position);
            txtSignal = (TextView) view.findViewById(R.id.txt_signal);
            txtSd = (TextView) view.findViewById(R.id.txt_sd);

            rlFoot = (LinearLayout) view.findViewById(R.id.rl_foot);
            txtSignalAvg = (TextView) view.findViewById(R.id.txt_signal_avg);
            txtSdAvg = (TextView) view.findViewById(R.id.txt_sd_avg);
        }
    }
}
