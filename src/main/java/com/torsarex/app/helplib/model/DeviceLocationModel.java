/*
 * Holds one place a user can pick for a device: its address, title, city and province names, city
 * code and coordinates as doubles, plus a selected flag. Every field has a getter and a setter,
 * and none of them checks its value.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class DeviceLocationModel implements Serializable {
    private String address;
    private String cityCode;
    private String cityName;
    /**
     * As primitive doubles, the coordinates default to 0.0 when unset, so these fields alone
     * cannot tell an unset location from a real point at zero.
     */
    private double latitude;
    private double longitude;
    private String provinceName;
    private String title;
    /**
     * selected starts false and only changes through setSelected; nothing here clears it on other
     * instances when one is chosen.
     */
    private boolean selected;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
