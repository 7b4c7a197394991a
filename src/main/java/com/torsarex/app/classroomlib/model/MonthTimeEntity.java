package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MonthTimeEntity implements java.io.Serializable {
    private int month;
    private String sticky;
    private int year;
    private int nowToday;

    /**
     * A month row of the date pickers: year, month, the heading kept on top while it scrolls, and
     * (second picker) today's day of month.
     */
    public MonthTimeEntity(int year, int month, String sticky) {
        this.year = year;
        this.month = month;
        this.sticky = sticky;
    }

    public MonthTimeEntity(int year, int month, int nowToday, String sticky) {
        this(year, month, sticky);
        this.nowToday = nowToday;
    }

    public int getMonth() {
        return month;
    }

    public String getSticky() {
        return sticky;
    }

    public int getYear() {
        return year;
    }
}
