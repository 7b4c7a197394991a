/*
 * Carries a date range, an interval, a module name and an update flag. afterDate, beforeDate and
 * interval can be set, while module and isUpdate can only be read.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class DataBean implements java.io.Serializable {
    private String afterDate;
    private String beforeDate;
    private String interval;
    /**
     * Read through isIsUpdate; with no setter, it stays false unless filled in from outside.
     */
    private boolean isUpdate;
    private String module;

    public String getAfterDate() {
        return afterDate;
    }

    public String getBeforeDate() {
        return beforeDate;
    }

    public String getModule() {
        return module;
    }

    public boolean isIsUpdate() {
        return isUpdate;
    }

    public void setAfterDate(String afterDate) {
        this.afterDate = afterDate;
    }

    public void setBeforeDate(String beforeDate) {
        this.beforeDate = beforeDate;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
