/*
 * Binds DeviceZKJLItemModel rows into a RecyclerView using the low-resolution row layout. Each row
 * shows a name, a first value and a second value, and the first row swaps its separator for a top
 * line. The constructor builds one LayoutInflater that onCreateViewHolder reuses, and
 * onBindViewHolder reads each row's model from getList().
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
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 描述：基础数据的 低分辨列表适配器
 **/
public class DeviceLowResolutionAdapter extends BaseAdapter<DeviceZKJLItemModel,DeviceLowResolutionAdapter.DeviceLowResolutionViewHolder> {

    /**
     * Holds the row's container, three text views and two divider views, all looked up once when
     * the row is inflated.
     */
    public static class DeviceLowResolutionViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout rlDeviceLowResolution;
        private TextView txtDeviceLowResolutionValue;
        private TextView txtDeviceLowResolution1Value;
        private TextView txtDeviceLowResolution2Value;
        private View viewDeviceLowResolutionLine;
        private View viewDeviceLowResolutionTopLine; ///< 头部线

        public DeviceLowResolutionViewHolder(View itemView) {
            super(itemView);
            //为这些组件赋值
            rlDeviceLowResolution=(LinearLayout)itemView.findViewById(R.id.rl_device_low_resolution);
            txtDeviceLowResolutionValue=(TextView)itemView.findViewById(R.id.txt_device_low_resolution_value);
            txtDeviceLowResolution1Value=(TextView)itemView.findViewById(R.id.txt_device_low_resolution_1_value);
            txtDeviceLowResolution2Value=(TextView)itemView.findViewById(R.id.txt_device_low_resolution_2_value);
            viewDeviceLowResolutionLine=(View)itemView.findViewById(R.id.view_device_low_resolution_line);
            viewDeviceLowResolutionTopLine = (View) itemView.findViewById(R.id.view_device_low_resolution_top_line);
        }
    }

    private Context mContext; //<上下文信息
    private LayoutInflater mLayoutInflater; //<布局填充器

    /**
     * 创建一个带数据的DeviceLowResolutionAdapter的对象
     * @param context 上下文信息
     * @param data
     */
    public DeviceLowResolutionAdapter(Context context, List<DeviceZKJLItemModel> data){
        super(context,data);
        this.mContext=context;
        this.mLayoutInflater= LayoutInflater.from(mContext); //获取布局填充器
    }


    /**
     * Rows are inflated without attaching them, since the RecyclerView adds each returned holder's
     * view itself.
     */
    @Override
    public DeviceLowResolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //创建视图对象
        View itemView = mLayoutInflater.inflate(R.layout.item_device_low_resolution_layout,parent,false);

        //创建DeviceLowResolutionViewHolder对象，并返回
        return new DeviceLowResolutionViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(DeviceLowResolutionViewHolder holder,  int position) {


        // Visibility is set in both branches because holders are reused. If a holder that showed
        // row 0 is rebound to row 4, its top line must be hidden again and its separator shown.
        if (position == 0) {
            holder.viewDeviceLowResolutionTopLine.setVisibility(View.VISIBLE);
            holder.viewDeviceLowResolutionLine.setVisibility(View.GONE);
        } else {
            holder.viewDeviceLowResolutionTopLine.setVisibility(View.GONE);
            holder.viewDeviceLowResolutionLine.setVisibility(View.VISIBLE);
        }

        // For a list of size 5, only position 4 fails this test. The else branch then sets the
        // same name, first and second texts, so every row shows the same three fields.
        if (position < getList().size()-1) {
            holder.txtDeviceLowResolutionValue.setText(getList().get(position).getName());
            holder.txtDeviceLowResolution1Value.setText(getList().get(position).getFirst());
            holder.txtDeviceLowResolution2Value.setText(getList().get(position).getSecond());
        } else {
            holder.txtDeviceLowResolutionValue.setText(getList().get(position).getName());
            holder.txtDeviceLowResolution1Value.setText(getList().get(position).getFirst());
            holder.txtDeviceLowResolution2Value.setText(getList().get(position).getSecond());
        }

    }


}
