package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;

/**
 * A month row of the date pickers: its heading and its days, seven to a row (a week).
 */
public class MonthTimeViewHolder extends RecyclerView.ViewHolder {

    public TextView plan_time_txt_month;
    public RecyclerView plan_time_recycler_content;

    public MonthTimeViewHolder(View itemView, Context context) {
        super(itemView);
        plan_time_txt_month = (TextView) itemView.findViewById(R.id.plan_time_txt_month);
        plan_time_recycler_content = (RecyclerView) itemView.findViewById(R.id.plan_time_recycler_content);
        plan_time_recycler_content.setLayoutManager(new GridLayoutManager(context, 7));
        plan_time_recycler_content.setNestedScrollingEnabled(false);
    }
}
