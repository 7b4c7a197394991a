/*
 * Pairs a start and an end time as plain strings in a Serializable bean. The setters neither parse
 * the values nor check that the start precedes the end.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class OAScriptTimeModule implements Serializable {

    private String startTimeStr;
    private String endTimeStr;

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }
}
