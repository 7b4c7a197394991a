/*
 * Shows search history entries of DeviceHistoryModel.HistoryModel as RecyclerView rows, each with
 * a name and a delete icon. Taps go to the one DeviceHistoryListener set through
 * setDeviceHistoryListener. The constructor passes no list, so rows come from whatever getList()
 * holds when binding runs.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceHistoryModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class DeviceHistoryAdapter extends BaseAdapter<DeviceHistoryModel.HistoryModel, DeviceHistoryAdapter.DeviceHistoryViewHolder> {

    //搜索记录监听类
    private DeviceHistoryListener listener;
    //布局填充器;
    private LayoutInflater mInflater;

    //创建构造函数，并初始化
    public DeviceHistoryAdapter(Context context)
    {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public DeviceHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化布局
        return new DeviceHistoryViewHolder(mInflater.inflate(R.layout.layout_device_history_item,parent,false));
    }

    @Override
    public void onBindViewHolder(DeviceHistoryViewHolder holder, final int position) {
        // Position and model are captured at bind time for the two click handlers below. A delete
        // tap reports that position together with the model's id, while a row tap reports only the
        // name.
        final DeviceHistoryModel.HistoryModel model = getList().get(position);
        holder.nameTv.setText(model.getName());
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set, or after it is set to null, are ignored.
                if(listener != null)
                {
                    listener.onDelete(position, model.getId());
                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                {
                    listener.onItemClick(model.getName());
                }
            }
        });
    }

    //设置监听
    public void setDeviceHistoryListener(DeviceHistoryListener listener)
    {
        // Replaces any earlier listener. Rows already bound read this field at tap time, so they
        // pick up the new listener without being rebound.
        this.listener = listener;
    }

    //对rv内部的组件进行初始化
    public class DeviceHistoryViewHolder extends RecyclerView.ViewHolder
    {
        //搜索记录、删除按钮
        TextView nameTv;
        ImageView deleteIv;

        /**
         * The holder is an inner, non-static class, so each instance keeps a reference to its
         * adapter.
         */
        public DeviceHistoryViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView)itemView.findViewById(R.id.name_tv);
            deleteIv = (ImageView)itemView.findViewById(R.id.delete_iv);
        }
    }

    //对外声明的接口函数
    public interface DeviceHistoryListener
    {
        //删除事件
        void onDelete(int position, String id);
        //rv item点击事件
        void onItemClick(String name);
    }
}
