/*
 * Caches the action, value and time text views of one item_my_coins row for MyJingYanAdapter.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

class MyJingyanViewHolder extends RecyclerView.ViewHolder {
    TextView coinAction;
    TextView coinNum;
    TextView coinTime;

    public MyJingyanViewHolder(View itemView) {
        super(itemView);
        coinAction = (TextView) itemView.findViewById(R.id.coin_action);
        coinNum = (TextView) itemView.findViewById(R.id.coin_num);
        coinTime = (TextView) itemView.findViewById(R.id.coin_time);
    }
}
