/*
 * Carries one sign time kept as plain text, with no parsing or checking.
 */
package com.torsarex.app.model;

public class SignRecordModel {
    private String signTime;

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
