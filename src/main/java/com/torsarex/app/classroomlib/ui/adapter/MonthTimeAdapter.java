/*
 * Shows one row per month entity, each with a "year年month月" header and a nested grid of day cells.
 * On every bind it rebuilds the day list: blank cells with day 0 for the weekdays before the 1st,
 * then one cell per day of the month. It hands that list to a new DayTimeAdapter on the row's
 * inner RecyclerView. Only row 0 marks days against the static DataTimeActivity.today: earlier
 * days carry 100 and today carries 101.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.DayTimeEntity;
import com.torsarex.app.classroomlib.model.MonthTimeEntity;
import com.torsarex.app.classroomlib.ui.activity.DataTimeActivity;
import com.torsarex.app.classroomlib.ui.view.MonthTimeViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {
    /**
     * Held by reference, so changes made by the caller show after a notify call; getItemCount
     * treats null as no rows.
     */
    private ArrayList<MonthTimeEntity> datas;
    private Context mContext;

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_timeplan, parent, false);
        return new MonthTimeViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, int position) {
        MonthTimeEntity entity = datas.get(position);
        holder.plan_time_txt_month.setText(entity.getYear() + "年" + entity.getMonth() + "月");

        // Calendar.getInstance starts at the current moment, and the three sets move it to the 1st
        // of the entity's month; Calendar months are zero-based, so a 1-based getMonth() of 3
        // becomes MONTH 2.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, entity.getYear());
        calendar1.set(Calendar.MONTH, entity.getMonth() - 1);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so k - 1 blanks are added: a month
        // whose 1st is a Wednesday has k = 4 and gets three blank cells (Sunday to Tuesday).
        int k = calendar1.get(Calendar.DAY_OF_WEEK);
        ArrayList<DayTimeEntity> daysList = new ArrayList<>();
        for (int i = 0; i < k - 1; i++) {
            daysList.add(new DayTimeEntity(0, entity.getMonth(), entity.getYear(), position));
        }
        // Moving from the 1st to the 1st of the next month and then back one day lands on the last
        // day of this month; for a leap-year February this gives day_max = 29.
        calendar1.add(calendar1.MONTH, 1);
        // 本月最大天数
        calendar1.add(calendar1.DAY_OF_MONTH, -1);
        int day_max = calendar1.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= day_max; i++) {
            // The comparison uses only the day number, so the marks are meaningful only when row 0
            // holds the month of DataTimeActivity.today; with today = 15, days 1 to 14 get 100,
            // day 15 gets 101, and later days get no mark.
            if (position == 0) {
                //第一个月里，今天之前的日期标记为 100，今天标记为 101
                if (i < DataTimeActivity.today) {
                    daysList.add(new DayTimeEntity(i, entity.getMonth(), entity.getYear(), position, 100));
                } else if (i == DataTimeActivity.today) {
                    daysList.add(new DayTimeEntity(i, entity.getMonth(), entity.getYear(), position, 101));
                } else {
                    daysList.add(new DayTimeEntity(i, entity.getMonth(), entity.getYear(), position));
                }
            } else {
                daysList.add(new DayTimeEntity(i, entity.getMonth(), entity.getYear(), position));
            }
        }
        // A fresh day adapter is built on each bind and replaces whatever adapter a recycled
        // holder had.
        DayTimeAdapter daysAdapter = new DayTimeAdapter(daysList, mContext);
        holder.plan_time_recycler_content.setAdapter(daysAdapter);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
}
