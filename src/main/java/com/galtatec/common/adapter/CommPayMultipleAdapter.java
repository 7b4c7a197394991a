/*
 * Lists secondary orders on a payment screen, one row per SecondaryOrderModule showing its name
 * and pay amount; rows are read from the list given to the constructor through BaseAdapter's
 * getList().
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.pay.module.SecondaryOrderModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommPayMultipleAdapter extends BaseAdapter<SecondaryOrderModule, CommPayMultipleAdapter.CommPayMultipleViewHolder> {

    public CommPayMultipleAdapter(Context context, List<SecondaryOrderModule> list) {
        super(context, list);
    }

    @Override
    public CommPayMultipleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout width and height set on the item layout's
        // root, so the RecyclerView's layout manager supplies default params instead.
        View view = View.inflate(mContext, R.layout.secondary_orders_item, null);
        return new CommPayMultipleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommPayMultipleViewHolder holder, int position) {
        SecondaryOrderModule secondaryOrderModule = getList().get(position);
        holder.tvTitle.setText(secondaryOrderModule.getName());
        // The amount's string form is appended to the yuan sign with no rounding or formatting, so
        // a pay amount of 12.5 shows as "¥12.5".
        holder.tvPay.setText("¥" + secondaryOrderModule.getPayAmount());
    }

    class CommPayMultipleViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle,tvPay;

        public CommPayMultipleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPay = itemView.findViewById(R.id.tv_pay);
        }
    }
}
