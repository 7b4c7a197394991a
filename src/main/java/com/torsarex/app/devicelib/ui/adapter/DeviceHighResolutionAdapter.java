/*
 * Binds a list of DeviceZKJLItemModel rows into a RecyclerView, with each row showing the item's
 * name, first value and second value in three text views. onCreateViewHolder inflates the
 * high-resolution row layout with the inflater built in the constructor. onBindViewHolder reads
 * the row's model from getList() and switches two divider views depending on whether the row is
 * the first one.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLItemModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 描述：基础数据的 高分辨列表适配器
 **/
public class  DeviceHighResolutionAdapter extends BaseAdapter<DeviceZKJLItemModel,DeviceHighResolutionAdapter.DeviceHighResolutionViewHolder> {

    /**
     * Caches the row's three text views and two divider views once per inflated row, so binding
     * does not search the view tree again.
     */
    public static class DeviceHighResolutionViewHolder extends RecyclerView.ViewHolder {

        //拿到所需的组件
        private View viewDeviceHighResolutionTopLine; ///< 头部线
        private TextView txtDeviceHighResolutionValue;
        private TextView txtDeviceHighResolution1Value;
        private TextView txtDeviceHighResolution2Value;
        private View viewDeviceHighResolutionLine;


        public DeviceHighResolutionViewHolder(View itemView) {
            super(itemView);

            //为这些组件赋值
            viewDeviceHighResolutionLine = itemView.findViewById(R.id.view_device_high_resolution_line);
            viewDeviceHighResolutionTopLine = itemView.findViewById(R.id.view_device_high_resolution_top_line);

            txtDeviceHighResolutionValue = (TextView) itemView.findViewById(R.id.txt_device_high_resolution_value);

            txtDeviceHighResolution1Value = (TextView) itemView.findViewById(R.id.txt_device_high_resolution_1_value);
            txtDeviceHighResolution2Value = (TextView) itemView.findViewById(R.id.txt_device_high_resolution_2_value);

        }
    }

    private Context mContext; ///< 上下文信息
    private LayoutInflater mLayoutInflater; ///< 布局填充器

    /**
     * 创建一个带数据的DeviceHighResolutionAdapter的对象
     * @param context 上下文信息
     * @param data
     */
    public DeviceHighResolutionAdapter(Context context, List<DeviceZKJLItemModel> data){
        super(context,data);
        this.mContext=context;
        // The inflater is built once here and reused for every row that onCreateViewHolder
        // inflates.
        this.mLayoutInflater=LayoutInflater.from(mContext); //获取布局填充器
    }


    /**
     * Passing parent with attachToRoot false lets the row take its layout parameters from the
     * RecyclerView, while the RecyclerView attaches the returned holder's view itself.
     */
    @Override
    public DeviceHighResolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //创建视图对象
        View itemView = mLayoutInflater.inflate(R.layout.item_device_high_resolution_layout,parent,false);

        //创建DeviceHighResolutionViewHolder对象，并返回
        return new DeviceHighResolutionViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(DeviceHighResolutionViewHolder holder,  int position) {


        // Both dividers are set on every bind because holders are reused. For three rows, row 0
        // shows only the top line and rows 1 and 2 show only the separator line, whatever a reused
        // holder showed before.
        if (position == 0) {
            holder.viewDeviceHighResolutionTopLine.setVisibility(View.VISIBLE);
            holder.viewDeviceHighResolutionLine.setVisibility(View.GONE);
        } else {
            holder.viewDeviceHighResolutionTopLine.setVisibility(View.GONE);
            holder.viewDeviceHighResolutionLine.setVisibility(View.VISIBLE);
        }

        // The last position takes the else branch, and so does position 0 of a one-item list,
        // where size minus one is 0. That branch writes the same name, first and second values as
        // this one.
        if (position < getList().size()-1) {
            holder.txtDeviceHighResolutionValue.setText(getList().get(position).getName());
            holder.txtDeviceHighResolution1Value.setText(getList().get(position).getFirst());
            holder.txtDeviceHighResolution2Value.setText(getList().get(position).getSecond());
        } else {
            holder.txtDeviceHighResolutionValue.setText(getList().get(position).getName());
            holder.txtDeviceHighResolution1Value.setText(getList().get(position).getFirst());
            holder.txtDeviceHighResolution2Value.setText(getList().get(position).getSecond());
        }


    }


}
