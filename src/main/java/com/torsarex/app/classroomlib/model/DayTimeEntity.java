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
    private CharSequence status;
    private int year;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public CharSequence getStatus() {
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
