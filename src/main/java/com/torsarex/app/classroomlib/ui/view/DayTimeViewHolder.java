/*
 * Holds one row's day views for a RecyclerView adapter, looked up once when the holder is created
 * so binding can set them without searching the layout again.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;

public class DayTimeViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout select_ly_day;
    public TextView select_txt_day;
    public TextView select_txt_day1;
    public TextView select_txt_day3;
    public DayTimeViewHolder(View v) {
        super(v);
        select_ly_day=(LinearLayout)v.findViewById(R.id.select_ly_day);
        select_txt_day=(TextView)v.findViewById(R.id.select_txt_day);
        select_txt_day3=(TextView)v.findViewById(R.id.select_txt_day3);
        select_txt_day1=(TextView)v.findViewById(R.id.select_txt_day1);
    }

}
