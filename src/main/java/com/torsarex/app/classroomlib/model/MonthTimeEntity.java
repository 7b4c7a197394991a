package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MonthTimeEntity implements java.io.Serializable {
    private int month;
    private String sticky;
    private int year;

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
