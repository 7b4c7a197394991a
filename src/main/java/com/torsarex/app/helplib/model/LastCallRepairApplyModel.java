/*
 * Holds one repair application with its submitter: an int amount, the hospital name, the raid, and
 * the user's id, image and name, all read through getters only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class LastCallRepairApplyModel implements Serializable {
    /**
     * amount is an int and reads as 0 when unset.
     */
    private int amount;
    private String hospitalName;
    private String raid;
    private String userId;
    private String userImage;
    private String userName;

    public int getAmount() {
        return amount;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getRaid() {
        return raid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }
}
