/*
 * Adds a timed value, kept as plain text, to the fields inherited from BannerModel.
 */
package com.torsarex.app.model;

public class TimedBannerModel extends BannerModel {

    private String timed;

    public String getTimed() {
        return timed;
    }

    public void setTimed(String timed) {
        this.timed = timed;
    }
}
