/*
 * Does the same work as the first month adapter, but with a different source for today and a
 * different day adapter. For each month entity it shows a "year年month月" header and fills the row's
 * inner RecyclerView with a DayTimeTwoAdapter over a freshly built day list. The list holds day-0
 * placeholders for the weekdays before the 1st, then every day of the month. Only row 0 compares
 * day numbers with the static DataTimeTwoActivity.nowToday: earlier days carry 100 and that day
 * carries 101.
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
import com.torsarex.app.classroomlib.ui.activity.DataTimeTwoActivity;
import com.torsarex.app.classroomlib.ui.view.MonthTimeViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthTimeTwoAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {
    /**
     * Kept by reference; a null list yields zero rows in getItemCount.
     */
    private ArrayList<MonthTimeEntity> datas;
    private Context mContext;

    public MonthTimeTwoAdapter(ArrayList<MonthTimeEntity> datas, Context mContext) {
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

        // The calendar is reset to the 1st of the entity's month; getMonth() is 1-based while
        // Calendar.MONTH is 0-based, hence the minus one.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, entity.getYear());
        calendar1.set(Calendar.MONTH, entity.getMonth() - 1);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        // Sunday is 1 and Saturday 7 in DAY_OF_WEEK, so k - 1 leading blanks are added: a month
        // starting on a Saturday gets k = 7 and six blanks.
        int k = calendar1.get(Calendar.DAY_OF_WEEK);
        ArrayList<DayTimeEntity> daysList = new ArrayList<>();
        for (int i = 0; i < k - 1; i++) {
            daysList.add(new DayTimeEntity(0, entity.getMonth(), entity.getYear(), position));
        }
        // Adding one month and then subtracting one day from the 1st gives the month's last day,
        // e.g. 30 for a 30-day month, which bounds the loop below.
        calendar1.add(calendar1.MONTH, 1);
        // 本月最大天数
        calendar1.add(calendar1.DAY_OF_MONTH, -1);
        int day_max = calendar1.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= day_max; i++) {
            // Only the day number is compared, so the marks only line up when row 0 is the month
            // containing nowToday; with nowToday = 1, no day gets 100, day 1 gets 101 and the rest
            // are unmarked.
            if (position == 0) {
                //第一个月里，今天之前的日期标记为 100，今天标记为 101
                if (i < DataTimeTwoActivity.nowToday) {
                    daysList.add(new DayTimeEntity(i, entity.getMonth(), entity.getYear(), position, 100));
                } else if (i == DataTimeTwoActivity.nowToday) {
                    daysList.add(new DayTimeEntity(i, entity.getMonth(), entity.getYear(), position, 101));
                } else {
                    daysList.add(new DayTimeEntity(i, entity.getMonth(), entity.getYear(), position));
                }
            } else {
                daysList.add(new DayTimeEntity(i, entity.getMonth(), entity.getYear(), position));
            }
        }
        // A new DayTimeTwoAdapter is set on every bind, so a recycled row never keeps the previous
        // month's cells.
        DayTimeTwoAdapter daysAdapter = new DayTimeTwoAdapter(daysList, mContext);
        holder.plan_time_recycler_content.setAdapter(daysAdapter);
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
}
