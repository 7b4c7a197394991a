package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class DayTimeEntity implements java.io.Serializable {
    private int day;
    private int dayPosition;
    private int month;
    private int monthPosition;
    private int status;
    private int year;

    /**
     * A day cell of the date pickers: day (0: a blank cell before the 1st), month, year, the month's
     * row in the list, and its status (100: a past day, 101: today, 0: other).
     */
    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this(day, month, year, monthPosition, 0);
    }

    public DayTimeEntity(int day, int month, int year, int monthPosition, int status) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
        this.status = status;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public int getStatus() {
        return status;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
