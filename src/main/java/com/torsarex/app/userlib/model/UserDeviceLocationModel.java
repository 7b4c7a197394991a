/*
 * Describes one location a user can pick: a title and address, province and city names,
 * coordinates as text, and an isSelected flag.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class UserDeviceLocationModel extends BaseModel implements Serializable {

    private String address;
    private String cityName;
    /**
     * Defaults to false. The accessors take the JavaBeans boolean form, isSelected and
     * setSelected.
     */
    private boolean isSelected;
    /**
     * Latitude and longitude are Strings, so they must be parsed before any distance math, and a
     * null or malformed value fails only at that parse.
     */
    private String latitude;
    private String longitude;
    private String provinceName;
    private String title;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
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
}
