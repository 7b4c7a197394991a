/*
 * Holds four strings for one entry, createDateStr, manuId, phaseName and title, with getters only,
 * so the values stay as the object was filled.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class ContributionModel implements java.io.Serializable {
    private String createDateStr;
    private String manuId;
    private String phaseName;
    private String title;

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getManuId() {
        return manuId;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public String getTitle() {
        return title;
    }
}
