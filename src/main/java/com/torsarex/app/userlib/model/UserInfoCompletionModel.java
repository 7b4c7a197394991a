/*
 * Serializable pair for profile completion: an int rate and a contrast string. Both start as 0 and
 * "" so a new instance returns no null. The setters store values unchecked.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;

public class UserInfoCompletionModel implements Serializable {
    private int infoCompletionRate=0;
    private String infoCompletionContrast="";

    public int getInfoCompletionRate() {
        return infoCompletionRate;
    }

    public void setInfoCompletionRate(int infoCompletionRate) {
        this.infoCompletionRate = infoCompletionRate;
    }

    public String getInfoCompletionContrast() {
        return infoCompletionContrast;
    }

    public void setInfoCompletionContrast(String infoCompletionContrast) {
        this.infoCompletionContrast = infoCompletionContrast;
    }
}
