/*
 * One resolved location: address text, province, city with its code, district, and latitude and
 * longitude as doubles. Each field has a plain getter and setter with no checks, so out-of-range
 * coordinates are kept as given.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class LocationModel extends BaseModel implements Serializable {

    private String address;
    private String city;
    private String cityCode;
    private String district;
    /**
     * Both coordinates default to 0.0, so a model whose position was never set reads the same as
     * one set to 0, 0.
     */
    private double latitude;
    private double longitude;
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
