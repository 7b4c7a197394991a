/*
 * Holds one repair application as read-only fields, from brand and location to status, reward and
 * submitter. The static getStateString maps a status code to its label.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class RepairModel implements Serializable {
    private String brandmodel;
    private String brandname;
    private String budget;
    private String cityName;
    /**
     * Coordinates are doubles here and default to 0.0 when unset, unlike the detail model, which
     * keeps them as strings.
     */
    private double latitude;
    private double longitude;
    private String number;
    private String productlinename;
    private String provinceName;
    private String raid;
    private String reward;
    private String solutionid;
    /**
     * status is an int, the type getStateString takes, so getStateString(model.getStatus()) gives
     * this model's label.
     */
    private int status;
    private String submitdate;
    private String title;
    private String trouble;
    private String userid;

    public String getBrandmodel() {
        return brandmodel;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getBudget() {
        return budget;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNumber() {
        return number;
    }

    public String getProductlinename() {
        return productlinename;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRaid() {
        return raid;
    }

    public String getReward() {
        return reward;
    }

    public String getSolutionid() {
        return solutionid;
    }

    public int getStatus() {
        return status;
    }

    public String getSubmitdate() {
        return submitdate;
    }

    public String getTitle() {
        return title;
    }

    public String getTrouble() {
        return trouble;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * The label of a status code, the same labels as the engineer's orders.
     */
    public static String getStateString(int status) {
        // Delegates wholly to EngineerModel.getStateString, so the two models share one mapping
        // and a change there changes the labels here too.
        return EngineerModel.getStateString(status);
    }
}
