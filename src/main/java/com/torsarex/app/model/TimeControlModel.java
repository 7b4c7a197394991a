/*
 * Groups a time string, a boolean flag and an int number as a Serializable bean. Until set, flag
 * reads false and number reads 0, so those defaults cannot be told apart from explicit values.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class TimeControlModel implements Serializable {

    private String time;
    private boolean flag;
    private int number;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
