/*
 * Binds experience-point records into rows that reuse the item_my_coins layout, filling action
 * name, value and time from each JingyanListModel. The adapter is built without a list and reads
 * its items from getList() at bind time.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.JingyanListModel;

public class MyJingYanAdapter extends BaseAdapter<JingyanListModel, MyJingyanViewHolder> {
    public MyJingYanAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public MyJingyanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The coins row layout is reused, so the view names say coin while the data is experience
        // records.
        View inflate = View.inflate(mContext, R.layout.item_my_coins, null);
        MyJingyanViewHolder viewHolder = new MyJingyanViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyJingyanViewHolder holder, int position) {
        JingyanListModel jingyanListModel=getList().get(position);
        holder.coinAction.setText(jingyanListModel.getModuleActionName());
        holder.coinNum.setText(jingyanListModel.getExpValue());
        holder.coinTime.setText(jingyanListModel.getCreateTime());
    }
}
