/*
 * Binds a list of DeviceZKJLItemModel rows into a RecyclerView, each row showing an item's name
 * and its two level values. Which separator line shows depends on position: the first row shows
 * only the top line, and every other row shows only the inner line. The last row also reveals a
 * footer whose two values come from the strings stored by setParam, formatted by
 * StringUtils.transToPercent. setParam should therefore run before the last row is bound; a later
 * call appears only when that row is bound again.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLItemModel;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 空间水平线测量
 */
public class DeviceSpaceLinearHorizontalAdapter extends BaseAdapter<DeviceZKJLItemModel, DeviceSpaceLinearHorizontalAdapter.DeviceSpaceLinearHorizontalViewHolder> {
    /**
     * Used to build the inflater below; the same context is also handed to the base class.
     */
    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Footer values for the two level columns. Only setParam writes them and only the last row
     * reads them, so they stay null until setParam runs.
     */
    private String mL1;
    private String mL2;

    /**
     * Only stores the two strings and triggers no rebinding, so a footer already on screen keeps
     * its old text until the last row is bound again.
     */
    public void setParam(String l1, String l2) {
        mL1 = l1;
        mL2 = l2;
    }

    public DeviceSpaceLinearHorizontalAdapter(Context context, List<DeviceZKJLItemModel> list) {
        super(context, list);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public DeviceSpaceLinearHorizontalAdapter.DeviceSpaceLinearHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout parameters.
        View itemView = mLayoutInflater.inflate(R.layout.item_device_space_linear_horizontal_adapter_layout, parent, false);

        DeviceSpaceLinearHorizontalAdapter.DeviceSpaceLinearHorizontalViewHolder viewHolder = new DeviceSpaceLinearHorizontalAdapter.DeviceSpaceLinearHorizontalViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DeviceSpaceLinearHorizontalAdapter.DeviceSpaceLinearHorizontalViewHolder holder, final int position) {
        // Both branches set both lines because holders are recycled. A view first bound at
        // position 0 and later reused further down must lose the top line and regain the inner
        // line. With three rows, row 0 gets only the top line, and rows 1 and 2 get only the inner
        // line.
        if (position == 0) {
            holder.viewDeviceSpaceLinearHorizontalTopLine.setVisibility(View.VISIBLE);
            holder.viewDeviceSpaceLinearHorizontalLine.setVisibility(View.GONE);
        } else {
            holder.viewDeviceSpaceLinearHorizontalTopLine.setVisibility(View.GONE);
            holder.viewDeviceSpaceLinearHorizontalLine.setVisibility(View.VISIBLE);
        }

        // size() - 1 is the index of the last row. For a list of 4, positions 0 to 2 take this
        // branch and hide the footer, and position 3 shows it. Hiding it here matters for recycled
        // views that showed the footer before.
        if (position < (getList().size() - 1)) {
            holder.llSpaceLinearFoot.setVisibility(View.GONE);
            holder.txtSpaceLinearDirectionValue.setText(getList().get(position).getName());
            holder.txtSpaceLinearHorizontal1Value.setText(getList().get(position).getLevel1());
            holder.txtSpaceLinearHorizontal2Value.setText(getList().get(position).getLevel2());
        } else {
            // 最后一个

            holder.txtSpaceLinearDirectionValue.setText(getList().get(position).getName());
            holder.txtSpaceLinearHorizontal1Value.setText(getList().get(position).getLevel1());
            holder.txtSpaceLinearHorizontal2Value.setText(getList().get(position).getLevel2());

            holder.llSpaceLinearFoot.setVisibility(View.VISIBLE);

            // If setParam was never called, null is what reaches StringUtils.transToPercent here.
            holder.txtSpaceLinearHorizontal1Valuel.setText(StringUtils.transToPercent(mL1));
            holder.txtSpaceLinearHorizontal2Valuel.setText(StringUtils.transToPercent(mL2));
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the layout
     * again. The fields ending in l live inside the footer block llSpaceLinearFoot.
     */
    public static class DeviceSpaceLinearHorizontalViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlDeviceSpaceLinearHorizontal;     // 空间水平线 Item
        private View viewDeviceSpaceLinearHorizontalTopLine;    // 空间水平线 item
        private View viewDeviceSpaceLinearHorizontalLine;   // 空间水平线 item
        private TextView txtSpaceLinearDirectionValue; // 空间水平线 item directionValue
        private TextView txtSpaceLinearHorizontal1Value;
        private TextView txtSpaceLinearHorizontal2Value;

        private LinearLayout llSpaceLinearFoot;
        private TextView txtSpaceLinearDirectionValuel;
        private TextView txtSpaceLinearHorizontal1Valuel;
        private TextView txtSpaceLinearHorizontal2Valuel;

        public DeviceSpaceLinearHorizontalViewHolder(View itemView) {
            super(itemView);
            rlDeviceSpaceLinearHorizontal = (LinearLayout) itemView.findViewById(R.id.rl_device_space_linear_horizontal);
            viewDeviceSpaceLinearHorizontalTopLine = itemView.findViewById(R.id.view_device_space_linear_horizontal_top_line);
            viewDeviceSpaceLinearHorizontalLine = itemView.findViewById(R.id.view_device_space_linear_horizontal_line);
            txtSpaceLinearDirectionValue = (TextView) itemView.findViewById(R.id.txt_space_linear_direction_value);
            txtSpaceLinearHorizontal1Value = (TextView) itemView.findViewById(R.id.txt_space_linear_horizontal_1_value);
            txtSpaceLinearHorizontal2Value = (TextView) itemView.findViewById(R.id.txt_space_linear_horizontal_2_value);

            llSpaceLinearFoot = (LinearLayout) itemView.findViewById(R.id.ll_space_linear_foot);
            txtSpaceLinearDirectionValuel = (TextView) itemView.findViewById(R.id.txt_space_linear_direction_value_l);
            txtSpaceLinearHorizontal1Valuel = (TextView) itemView.findViewById(R.id.txt_space_linear_horizontal_1_value_l);
            txtSpaceLinearHorizontal2Valuel = (TextView) itemView.findViewById(R.id.txt_space_linear_horizontal_2_value_l);
        }
    }
}
