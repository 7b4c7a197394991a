package com.torsarex.app.ui.view.sign;

/**
 * One day of the sign-in calendar. dayType: 0 signed, 1 not signed, 2 today and not yet signed.
 */
public class SignEntity {

    private int dayType;

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }
}
