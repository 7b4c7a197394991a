/*
 * Binds DeviceZKJLItemModel rows into a RecyclerView, each showing a name and the item's two
 * values from getValue1 and getValue2. The first row and the last row hide the inner separator
 * line, and every row in between shows it. The last row also shows a footer whose two cells take
 * the strings stored by setParam, formatted by StringUtils.transToPercent, so setParam must come
 * before that row is bound.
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
 * 空间垂直线测量
 */
public class DeviceSpaceLinearVerticalAdapter extends BaseAdapter<DeviceZKJLItemModel, DeviceSpaceLinearVerticalAdapter.DeviceSpaceLinearVerticalViewHolder> {
    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Footer values for the two value columns. They are written only by setParam, read only for
     * the last row, and null until setParam is called.
     */
    private String mL3;
    private String mL4;

    /**
     * Only stores the strings. A footer already drawn changes only when the last row is bound
     * again.
     */
    public void setParam(String l3, String l4) {
        mL3 = l3;
        mL4 = l4;
    }

    public DeviceSpaceLinearVerticalAdapter(Context context, List<DeviceZKJLItemModel> list) {
        super(context, list);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public DeviceSpaceLinearVerticalAdapter.DeviceSpaceLinearVerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, so RecyclerView stays in charge of adding it
        // to the parent.
        View itemView = mLayoutInflater.inflate(R.layout.item_device_space_linear_vertical_adapter_layout, parent, false);

        DeviceSpaceLinearVerticalAdapter.DeviceSpaceLinearVerticalViewHolder viewHolder = new DeviceSpaceLinearVerticalAdapter.DeviceSpaceLinearVerticalViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DeviceSpaceLinearVerticalAdapter.DeviceSpaceLinearVerticalViewHolder holder, final int position) {
        // Unlike the horizontal adapter, the top line is hidden at every position, and row 0 hides
        // the inner line as well. Each branch still sets both views so that a recycled holder does
        // not keep visibility from its earlier position.
        if (position == 0) {
            holder.viewDeviceSpaceLinearHorizontalTopLine.setVisibility(View.GONE);
            holder.viewDeviceSpaceLinearHorizontalLine.setVisibility(View.GONE);
        } else {
            holder.viewDeviceSpaceLinearHorizontalTopLine.setVisibility(View.GONE);
            holder.viewDeviceSpaceLinearHorizontalLine.setVisibility(View.VISIBLE);
        }

        // The last row hides its inner line even when it was just shown by the else branch above.
        // With 3 rows, row 0 has no line, row 1 has the inner line, and row 2 has none plus the
        // footer. With a single row, position 0 is also the last, so it shows no line and does
        // show the footer.
        if (position < (getList().size() - 1)) {
            holder.llFooterFunction.setVisibility(View.GONE);
            holder.txtSpaceLinearDirectionValue.setText(getList().get(position).getName());
            holder.txtSpaceLinearVertical1Value.setText(getList().get(position).getValue1());
            holder.txtSpaceLinearVertical2Value.setText(getList().get(position).getValue2());
        } else {
            // 最后一个
            holder.viewDeviceSpaceLinearHorizontalLine.setVisibility(View.GONE);
            holder.llFooterFunction.setVisibility(View.VISIBLE);
            holder.txtSpaceLinearDirectionValue.setText(getList().get(position).getName());
            holder.txtSpaceLinearVertical1Value.setText(getList().get(position).getValue1());
            holder.txtSpaceLinearVertical2Value.setText(getList().get(position).getValue2());

            // If setParam has not run, mL3 and mL4 are null when passed to
            // StringUtils.transToPercent.
            holder.txtSpaceLinearVertical1Valuel.setText(StringUtils.transToPercent(mL3));
            holder.txtSpaceLinearVertical2Valuel.setText(StringUtils.transToPercent(mL4));
        }
    }

    /**
     * Caches the row's child views once per inflation. The separator fields keep the horizontal
     * layout's ids, and the fields ending in l sit inside the footer llFooterFunction.
     */
    public static class DeviceSpaceLinearVerticalViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlDeviceSpaceLinearVertical;     // 空间垂直线 Item
        private TextView txtSpaceLinearDirectionValue; // 空间垂直线 item directionValue
        private TextView txtSpaceLinearVertical1Value;
        private TextView txtSpaceLinearVertical2Value;
        private View viewDeviceSpaceLinearHorizontalLine;
        private View viewDeviceSpaceLinearHorizontalTopLine;

        private LinearLayout llFooterFunction;
        private TextView txtSpaceLinearDirectionValuel;
        private TextView txtSpaceLinearVertical1Valuel;
        private TextView txtSpaceLinearVertical2Valuel;

        public DeviceSpaceLinearVerticalViewHolder(View itemView) {
            super(itemView);
            rlDeviceSpaceLinearVertical = (LinearLayout) itemView.findViewById(R.id.rl_device_space_linear_vertical);
            txtSpaceLinearDirectionValue = (TextView) itemView.findViewById(R.id.txt_space_linear_direction_value);
            txtSpaceLinearVertical1Value = (TextView) itemView.findViewById(R.id.txt_space_linear_vertical_1_value);
            txtSpaceLinearVertical2Value = (TextView) itemView.findViewById(R.id.txt_space_linear_vertical_2_value);
            viewDeviceSpaceLinearHorizontalLine = itemView.findViewById(R.id.view_device_space_linear_horizontal_line);
            viewDeviceSpaceLinearHorizontalTopLine = itemView.findViewById(R.id.view_device_space_linear_horizontal_top_line);

            llFooterFunction = (LinearLayout) itemView.findViewById(R.id.ll_footer_function);
            txtSpaceLinearDirectionValuel = (TextView) itemView.findViewById(R.id.txt_space_linear_direction_value_l);
            txtSpaceLinearVertical1Valuel = (TextView) itemView.findViewById(R.id.txt_space_linear_vertical_1_value_l);
            txtSpaceLinearVertical2Valuel = (TextView) itemView.findViewById(R.id.txt_space_linear_vertical_2_value_l);
        }
    }
}
