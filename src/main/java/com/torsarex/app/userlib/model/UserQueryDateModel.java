/*
 * Holds one query result: a clock time, a range and a total. range is an int that defaults to 0,
 * while clockTime and total are unparsed Strings, so total must be parsed before any arithmetic.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class UserQueryDateModel extends BaseModel implements Serializable {

    private String clockTime;
    private int range;
    private String total;

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
