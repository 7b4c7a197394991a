/*
 * Holds the three views of one training row, looked up by id once when the holder is built, so
 * binding never repeats the lookups.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;

class TinyClassRoomTrainRecycleViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout rl_rootview;
    ImageView iv_train;
    TextView tv_train;

    public TinyClassRoomTrainRecycleViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Called from the constructor. The adapter in this package reads the package-private fields
     * directly.
     */
    public void initView() {

        rl_rootview = (RelativeLayout)itemView.findViewById(R.id.rl_rootview);
        iv_train = (ImageView) itemView.findViewById(R.id.iv_train);
        tv_train = (TextView) itemView.findViewById(R.id.tv_train);
    }
}
