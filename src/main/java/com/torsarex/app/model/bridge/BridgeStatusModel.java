/*
 * Carries one show-status string for a bridge call, null until set.
 */
package com.torsarex.app.model.bridge;

public class BridgeStatusModel {
    private String showStatus;

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }
}
