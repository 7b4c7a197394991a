/*
 * Carries one download's downloadStatus and percent as two ints. It can be built empty and filled
 * through the setters, or filled in one step through the two-argument constructor.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MagazineDownloadModel implements java.io.Serializable {
    private int downloadStatus;
    private int percent;

    public MagazineDownloadModel() {
    }

    public MagazineDownloadModel(int downloadStatus, int percent) {
        this.downloadStatus = downloadStatus;
        this.percent = percent;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getPercent() {
        return percent;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
