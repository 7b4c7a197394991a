/*
 * Binds the day cells of one month grid and turns taps into the chosen stay. onBindViewHolder
 * first resets the recycled cell, then colours it by status and weekday, then marks it against the
 * start and stop objects read from DataTimeActivity. The click listener changes those same shared
 * objects in place and posts UpdataCalendar, so every month grid can redraw from the new pair. Day
 * order is compared through key().
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.DayTimeEntity;
import com.torsarex.app.classroomlib.model.UpdataCalendar;
import com.torsarex.app.classroomlib.ui.activity.DataTimeActivity;
import com.torsarex.app.classroomlib.ui.view.DayTimeViewHolder;
import com.torsarex.app.classroomlib.ui.widgets.CalendarData;

import java.util.ArrayList;
import java.util.Calendar;

import de.greenrobot.event.EventBus;

/**
 * The day grid of one month in DataTimeActivity, which picks a stay: the first tap is the
 * check-in day (入住), a tap on or after it the check-out day (离店), a tap before it starts again;
 * once both are set a tap starts a new stay. The pair lives in DataTimeActivity.startDay and
 * stopDay (year 0 / -1: not chosen), shared by every month; each tap is posted as UpdataCalendar.
 * Past days (status 100) can't be chosen; today (101) reads 今天.
 */
public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {
    private ArrayList<DayTimeEntity> days;
    private Context context;
    private CalendarData calendarData = new CalendarData();
    /**
     * One Calendar is reused for every bind; it is set just before the weekday check reads it.
     */
    private Calendar ca = Calendar.getInstance();

    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context) {
        this.days = days;
        this.context = context;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false);
        return new DayTimeViewHolder(view);
    }

    private static int key(DayTimeEntity day) {
        // Packs a date as yyyymmdd so that integer order follows date order while month and day
        // stay below 100. For example, month 3 day 5 adds 305 and month 12 day 1 adds 1201, and
        // the year term outweighs both.
        return day.getYear() * 10000 + day.getMonth() * 100 + day.getDay();
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, final int position) {
        final DayTimeEntity day = days.get(position);
        // Recycled holders keep the labels and background of their previous day, so these are
        // cleared before any branch runs.
        holder.select_txt_day3.setText("");
        holder.select_txt_day1.setText("");
        holder.select_ly_day.setBackgroundResource(R.color.white);
        // A day of 0 is an empty, disabled cell. Returning here also skips the markers and the
        // click listener.
        if (day.getDay() == 0) {
            holder.select_txt_day.setText("");
            holder.select_ly_day.setEnabled(false);
            return;
        }
        holder.select_txt_day.setText(day.getStatus() == 101 ? "今天" : "" + day.getDay());
        holder.select_ly_day.setEnabled(day.getStatus() != 100);
        // Calendar months are zero-based, hence the -1.
        ca.set(day.getYear(), day.getMonth() - 1, day.getDay());
        if (day.getStatus() == 100) {
            holder.select_txt_day.setTextColor(Color.parseColor("#cccccc"));
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_gray);
        } else {
            // CalendarData.check is true for Saturday and Sunday, and those days get the red text
            // colour.
            holder.select_txt_day.setTextColor(calendarData.check(ca) ? Color.parseColor("#F65249") : Color.parseColor("#333333"));
        }

        DayTimeEntity start = DataTimeActivity.startDay;
        DayTimeEntity stop = DataTimeActivity.stopDay;
        int k = key(day);
        // The year > 0 tests keep an unchosen end (year 0 or -1) from matching any key. The start
        // test comes first, so when start and stop are the same day the cell shows the check-in
        // mark.
        if (start != null && start.getYear() > 0 && k == key(start)) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
            holder.select_txt_day3.setText("入住");
            holder.select_txt_day.setTextColor(Color.WHITE);
        } else if (stop != null && stop.getYear() > 0 && k == key(stop)) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
            holder.select_txt_day3.setText("离店");
            holder.select_txt_day.setTextColor(Color.WHITE);
        } else if (start != null && stop != null && start.getYear() > 0 && stop.getYear() > 0
                && k > key(start) && k < key(stop)) {
            holder.select_ly_day.setBackgroundResource(R.color.blue);
        }

        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayTimeEntity start = DataTimeActivity.startDay;
                DayTimeEntity stop = DataTimeActivity.stopDay;
                // Unlike the bind, this branch assumes both shared objects exist. Take a start at
                // key K with no stop: a tap on K or later becomes the stop, so a stop equal to the
                // start is possible. A tap before K, a tap with no start, or any tap once a stop
                // is set becomes the new start.
                if (start.getYear() > 0 && stop.getYear() == -1 && key(day) >= key(start)) {
                    set(stop, day, position);
                } else {
                    set(start, day, position);
                    // Clearing the stop to year -1 in place is what lets the next tap on or after
                    // the start take the stop branch.
                    stop.setDay(-1);
                    stop.setMonth(-1);
                    stop.setYear(-1);
                    stop.setMonthPosition(-1);
                    stop.setDayPosition(-1);
                }
                // The adapter does not refresh its own items here; the redraw depends on whoever
                // receives this event.
                EventBus.getDefault().post(new UpdataCalendar());
            }
        });
    }

    /**
     * Copies the fields into the existing shared object rather than replacing it, so every reader
     * of DataTimeActivity.startDay or stopDay sees the change. dayPosition is the index within
     * this month's list.
     */
    private static void set(DayTimeEntity target, DayTimeEntity day, int position) {
        target.setDay(day.getDay());
        target.setMonth(day.getMonth());
        target.setYear(day.getYear());
        target.setMonthPosition(day.getMonthPosition());
        target.setDayPosition(position);
    }

    @Override
    public int getItemCount() {
        return days != null ? days.size() : 0;
    }
}
