/*
 * A serializable holder for one location result: a latitude/longitude pair plus address, district,
 * city, province and two codes. Unlike CommonLocationModel, it uses the names city and province
 * instead of cityName and provinceName, and it has no title or selected flag. Copying between the
 * two therefore needs an explicit mapping for each field.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

/**
 * 定位结果（CommonLocationService 写入 CommonPreferences）
 */
public class CommonStorageLocationModel implements Serializable {
    /**
     * The coordinates are primitive doubles, so an object never given a position reports 0.0, 0.0
     * rather than null.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String district;
    private String city;
    /**
     * cityCode and districtCode are kept as Strings, and nothing checks them against city or
     * district.
     */
    private String cityCode;
    private String province;
    private String districtCode;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }
}
