/*
 * Holds a place as province, city, district, district code and address strings plus latitude and
 * longitude doubles. PartsMarketLocationService fills it from a successful map location fix and
 * saves it with PartsMarketPreferences.setMyLocation.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketStorageLocationModel extends BaseModel {
    private String address;
    private String city;
    /**
     * Filled from the fix's getAdCode in PartsMarketLocationService, separately from the district
     * name.
     */
    private String districtCode;
    private String district;
    /**
     * latitude and longitude are primitives, so an object that was never filled reports 0.0 for
     * both, which is a real coordinate and cannot be told apart from an actual fix there by value
     * alone.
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

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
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
