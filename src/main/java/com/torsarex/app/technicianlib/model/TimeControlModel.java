package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

/**
 * Pop-up frequency record kept as JSON in the preferences: how often it has been counted
 * (number, numberNum) and whether it may still show (flag).
 */
public class TimeControlModel implements Serializable {
    private int number;
    private int numberNum;
    private boolean flag;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumberNum() {
        return numberNum;
    }

    public void setNumberNum(int numberNum) {
        this.numberNum = numberNum;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    // the day the pop-up was last counted (StrartBackUpsActivity)
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
