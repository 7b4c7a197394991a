/*
 * Shows a list of depth records, one row per item, with a name and four values read from each
 * item's getName, getFirst, getSecond, getThree and getFour. Every row except the last also shows
 * a divider, decided by comparing the position with the list size at bind time.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLItemModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class DeviceDepthAdapter extends BaseAdapter<DeviceZKJLItemModel, DeviceDepthAdapter.DeviceDepthViewHolder> {

    private Context mContext;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater mLayoutInflater;

    public DeviceDepthAdapter(Context context, List<DeviceZKJLItemModel> deviceZKJLItemModels) {
        super(context, deviceZKJLItemModels);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public DeviceDepthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the root its layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_device_depth_layout, parent, false);
        DeviceDepthViewHolder viewHolder = new DeviceDepthViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceDepthViewHolder holder, int position) {
        // Only the last position hides the divider. Example: with 3 items, positions 0 and 1 show
        // it and position 2 hides it. Both branches set the same five texts, so divider visibility
        // is the only difference. Since visibility is set either way, a recycled row that was last
        // before regains its divider when bound elsewhere.
        if (position<getList().size()-1){
            holder.viewDeviceDepthLine.setVisibility(View.VISIBLE);
            holder.txtDeviceDepthName.setText(getList().get(position).getName());
            holder.txtDeviceDepthFirstValue.setText(getList().get(position).getFirst());
            holder.txtDeviceDepthSecondValue.setText(getList().get(position).getSecond());
            holder.txtDeviceDepthThirdValue.setText(getList().get(position).getThree());
            holder.txtDeviceDepthFourthValue.setText(getList().get(position).getFour());
        }else {
            holder.viewDeviceDepthLine.setVisibility(View.GONE);
            holder.txtDeviceDepthName.setText(getList().get(position).getName());
            holder.txtDeviceDepthFirstValue.setText(getList().get(position).getFirst());
            holder.txtDeviceDepthSecondValue.setText(getList().get(position).getSecond());
            holder.txtDeviceDepthThirdValue.setText(getList().get(position).getThree());
            holder.txtDeviceDepthFourthValue.setText(getList().get(position).getFour());
        }
    }

    /**
     * Row views are found once when the row is inflated, so binding only sets text and visibility.
     */
    public static class DeviceDepthViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlDeviceDepth;

        private TextView txtDeviceDepthName;

        private TextView txtDeviceDepthFirstValue;

        private TextView txtDeviceDepthSecondValue;

        private TextView txtDeviceDepthThirdValue;

        private TextView txtDeviceDepthFourthValue;

        private View viewDeviceDepthLine;

        public DeviceDepthViewHolder(View itemView) {
            super(itemView);
            rlDeviceDepth = (RelativeLayout) itemView.findViewById(R.id.rl_device_depth);
            txtDeviceDepthName = (TextView) itemView.findViewById(R.id.txt_device_depth_name);
            txtDeviceDepthFirstValue = (TextView) itemView.findViewById(R.id.txt_device_depth_first_value);
            txtDeviceDepthSecondValue = (TextView) itemView.findViewById(R.id.txt_device_depth_second_value);
            txtDeviceDepthThirdValue = (TextView) itemView.findViewById(R.id.txt_device_depth_third_value);
            txtDeviceDepthFourthValue = (TextView) itemView.findViewById(R.id.txt_device_depth_fourth_value);
            viewDeviceDepthLine = itemView.findViewById(R.id.view_device_depth_line);

        }
    }

}
