/*
 * Groups several BugLogModel records in one object. The constructor and setter keep the caller's
 * list reference as given, and toString prints each record through its own toString.
 */
package com.torsarex.app.model;

import java.util.List;

/**
 * 多条BUG 记录集合
 */
public class BugLogModels {
    private List<BugLogModel> logList;

    public BugLogModels(List<BugLogModel> logList) {
        this.logList = logList;
    }

    public List<BugLogModel> getLogList() {
        return logList;
    }

    public void setLogList(List<BugLogModel> logList) {
        this.logList = logList;
    }

    @Override
    public String toString() {
        return "BugLogModels{" +
                "logList=" + logList +
                '}';
    }
}
