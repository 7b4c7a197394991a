/*
 * Binds ProductDeviceSimpleDetailBeanV2Model items into text-only fragment_item_device_v2 rows.
 * This adapter has no images, click listener or mode flags. onCreateViewHolder inflates the row
 * into an inner holder, and onBindViewHolder sets four TextViews from the model's fields, most of
 * them with a Chinese label prefix.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailBeanV2Model;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * Function: 显示设备列表的通用adapter.<br/>
 */

public class MineDeviceRecylerV2Adapter extends BaseAdapter<ProductDeviceSimpleDetailBeanV2Model,MineDeviceRecylerV2Adapter.MineDeviceRecylerV2ViewHolder> {

    private LayoutInflater layoutInflater;

    public MineDeviceRecylerV2Adapter(Context mContext, List<ProductDeviceSimpleDetailBeanV2Model> mList) {
        super(mContext, mList);
        // The inflater is made once from the context and reused for every row that is created.
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MineDeviceRecylerV2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // attaching the view, which RecyclerView does itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_item_device_v2, parent, false);
        return new MineDeviceRecylerV2ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MineDeviceRecylerV2ViewHolder holder, int position) {
        ProductDeviceSimpleDetailBeanV2Model productDeviceSimpleDetailBeanModel = getList().get(position);
        holder.txtItemDeviceName.setText(productDeviceSimpleDetailBeanModel.getName());
        // The summary joins three fields with single spaces. Java string concatenation writes a
        // null field as the text "null", not as an empty gap.
        holder.txtItemDeviceSummary.setText(productDeviceSimpleDetailBeanModel.getYbh()+" "+productDeviceSimpleDetailBeanModel.getRq()+" "+productDeviceSimpleDetailBeanModel.getTmh());
        holder.txtItemDeviceSituation.setText("设备状态："+productDeviceSimpleDetailBeanModel.getZt());
        holder.txtItemDeviceBrand.setText("设备品牌："+productDeviceSimpleDetailBeanModel.getPp());
    }

    /**
     * Function: MineDeviceRecylerV2ViewHolder.
     */
    class MineDeviceRecylerV2ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtItemDeviceName;
        private TextView txtItemDeviceSummary;
        private TextView txtItemDeviceSituation;
        private TextView txtItemDeviceBrand;

        public MineDeviceRecylerV2ViewHolder(View itemView) {
            super(itemView);
            txtItemDeviceName = (TextView) itemView.findViewById(R.id.txt_item_device_name);
            txtItemDeviceSummary = (TextView) itemView.findViewById(R.id.txt_item_device_summary);
            txtItemDeviceSituation = (TextView) itemView.findViewById(R.id.txt_item_device_situation);
            txtItemDeviceBrand = (TextView) itemView.findViewById(R.id.txt_item_device_brand);

        }
    }
}
