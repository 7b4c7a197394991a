/*
 * A Serializable holder for a chosen location as ID and name pairs at the province, city and
 * county levels, carried by an event. Each field is a String that stays null until its setter
 * runs.
 */
package com.torsarex.app.devicelib.eventbus;

import java.io.Serializable;

/**
 * 选好的设备所在地（省、市、区县的编号和名称），随定位变更事件发出
 */
public class DeviceLocationMessageEvent implements Serializable {
    /**
     * Each level keeps its ID and display name separately, so a consumer can match on the ID and
     * show the name.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }
}
