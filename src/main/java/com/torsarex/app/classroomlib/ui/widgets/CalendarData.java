package com.torsarex.app.classroomlib.ui.widgets;

import java.util.Calendar;

/**
 * Which days the date picker draws as rest days: Saturdays and Sundays.
 */
public class CalendarData {

    public boolean check(Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }
}
