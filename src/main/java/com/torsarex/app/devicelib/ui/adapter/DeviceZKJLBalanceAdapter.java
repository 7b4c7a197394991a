/*
 * Lists DeviceZKJLItemModel name/value pairs in a RecyclerView and attaches a footer with three
 * summary strings to the last row. Each ordinary row shows a divider line, while the last row
 * hides that divider and shows the footer instead. The three strings come from setParam and reach
 * the screen only when the last row is bound, so setParam must come before that bind or the last
 * row must be rebound.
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

public class DeviceZKJLBalanceAdapter extends BaseAdapter<DeviceZKJLItemModel, DeviceZKJLBalanceAdapter.DeviceZKJLBalanceViewHolder> {
    private LayoutInflater mLayoutInflater;

    /**
     * Footer texts for the last row, stored in setParam's order (sMax, sMin, uSigma); all are null
     * until setParam runs.
     */
    private String mSMax;
    private String mSMin;
    private String mUsigma;

    public DeviceZKJLBalanceAdapter(Context context, List<DeviceZKJLItemModel> list) {
        super(context, list);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the values; nothing is refreshed here, so the visible text changes at the next
     * bind of the last row.
     */
    public void setParam(String sMax, String sMin, String uSigma) {
        mSMax = sMax;
        mSMin = sMin;
        mUsigma = uSigma;
    }

    @Override
    public DeviceZKJLBalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_device_zkjl_balance_item_layout, parent, false);
        DeviceZKJLBalanceViewHolder viewHolder = new DeviceZKJLBalanceViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceZKJLBalanceViewHolder holder, int position) {
        // For a list of four items, positions 0 to 2 take this branch with the divider shown and
        // the footer gone, and position 3 takes the else branch. Each branch sets both views
        // because a recycled holder keeps whatever visibility it last had.
        if (position < getList().size() - 1) {
            holder.llBalanceContent.setVisibility(View.VISIBLE);
            holder.txtBalancePosition.setText(getList().get(position).getName());
            holder.txtBalancePositionValue.setText(getList().get(position).getValue());
            holder.viewBalanceLine.setVisibility(View.VISIBLE);
            holder.llBalanceFoot.setVisibility(View.GONE);
        } else {
            holder.llBalanceContent.setVisibility(View.VISIBLE);
            holder.txtBalancePosition.setText(getList().get(position).getName());
            holder.txtBalancePositionValue.setText(getList().get(position).getValue());
            holder.txtSmax.setText(mSMax);
            holder.txtSmin.setText(mSMin);
            holder.txtU.setText(mUsigma);

            holder.viewBalanceLine.setVisibility(View.GONE);
            holder.llBalanceFoot.setVisibility(View.VISIBLE);
        }
        // Fonts are applied to the footer views on every bind, even where the footer is hidden, so
        // a holder reused for the last row is already styled.
        holder.txtSmax.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        holder.txtSmin.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        holder.txtU.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
    }


    public static class DeviceZKJLBalanceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llBalanceContent;
        private TextView txtBalancePosition;
        private TextView txtBalancePositionValue;
        private View viewBalanceLine;

        private LinearLayout llBalanceFoot;
        private TextView txtSmax;
        private TextView txtSmin;
        private TextView txtU;

        public DeviceZKJLBalanceViewHolder(View view) {
            super(view);
            llBalanceContent = (LinearLayout) view.findViewById(R.id.ll_balance_content);
            txtBalancePosition = (TextView) view.findViewById(R.id.txt_balance_position);
            txtBalancePositionValue = (TextView) view.findViewById(R.id.txt_balance_position_value);
            viewBalanceLine = (View) view.findViewById(R.id.view_balance_line);

            llBalanceFoot = (LinearLayout) view.findViewById(R.id.ll_balance_foot);
            txtSmax = (TextView) view.findViewById(R.id.txt_smax);
            txtSmin = (TextView) view.findViewById(R.id.txt_smin);
            txtU = (TextView) view.findViewById(R.id.txt_u);
        }
    }
}
