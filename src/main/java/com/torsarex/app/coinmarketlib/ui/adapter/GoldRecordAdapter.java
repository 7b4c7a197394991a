/*
 * Displays gold coin records, one row per GoldRecordModel. Each row shows the action name, the
 * amount and the creation time, set on its TextView exactly as the model gives them, with no
 * formatting.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.GoldRecordModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 我的金币记录
 */
public class GoldRecordAdapter extends BaseAdapter<GoldRecordModel,GoldRecordAdapter.GoldRecordViewHolder> {

    public GoldRecordAdapter(Context mContext, List<GoldRecordModel> list) {
        super(mContext, list);
    }

    @Override
    public GoldRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view, so the root layout parameters of item_my_coin are not
        // resolved against the RecyclerView.
        View inflate = View.inflate(mContext, R.layout.item_my_coin, null);
        GoldRecordViewHolder holder = new GoldRecordViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoldRecordViewHolder holder, int position) {
        GoldRecordModel record = getList().get(position);
        holder.coinAction.setText(record.getModuleActionName());
        holder.coinNum.setText(record.getGoldNum());
        holder.coinTime.setText(record.getCreateTime());
    }

    /**
     * Looks up the three text views once per inflated row, so binding avoids repeated
     * findViewById.
     */
    class GoldRecordViewHolder extends RecyclerView.ViewHolder{

        TextView coinAction;
        TextView coinNum;
        TextView coinTime;

        public GoldRecordViewHolder(View itemView) {
            super(itemView);
            coinAction = (TextView) itemView.findViewById(R.id.coin_action);
            coinNum = (TextView) itemView.findViewById(R.id.coin_num);
            coinTime = (TextView) itemView.findViewById(R.id.coin_time);
        }
    }

}
