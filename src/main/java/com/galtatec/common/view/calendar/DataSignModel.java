/*
 * Serializable holder for one calendar day cell: the day number, an int status, whether it is
 * today, a year-month-day string and an int id. It has only plain getters and setters, with no
 * checks or defaults beyond Java's zero values.
 */
package com.galtatec.common.view.calendar;

import java.io.Serializable;

public class DataSignModel implements Serializable {
    private int day;
    private int status;
    private boolean today;
    private String yearMonthDay;
    private int id;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    public void setYearMonthDay(String yearMonthDay) {
        this.yearMonthDay = yearMonthDay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
