/*
 * A plain serializable holder for one place: a display title and address, province, city and
 * district names and codes, a latitude/longitude pair and a selected flag. Only toString contains
 * logic, and it builds a one-line summary from a subset of the fields.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

/**
 * 地图选点的一个地点；经 extra "data" 返回
 */
public class CommonLocationModel implements Serializable {
    private String title;
    private String address;
    private String cityName;
    private String cityCode;
    private String provinceName;
    private String district;
    private String districtCode;
    /**
     * Coordinates are primitive doubles that start at 0.0, so an unset position cannot be told
     * apart from a real point at latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    /**
     * selected defaults to false and is left out of toString.
     */
    private boolean selected;

    @Override
    public String toString() {
        // Seven fields are joined in a fixed order, and cityCode, districtCode and selected are
        // omitted. A fresh object prints CommonLocationModel{title=null, address=null,
        // latitude=0.0, longitude=0.0, province=null, city=null, district=null}, because string
        // concatenation renders a null reference as null.
        return "CommonLocationModel{title=" + title + ", address=" + address + ", latitude=" + latitude
                + ", longitude=" + longitude + ", province=" + provinceName + ", city=" + cityName + ", district=" + district + "}";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
