/*
 * Holds one province as id, name and initialLetter strings plus cityList, a list of
 * DeviceCityModel entries, which forms a two-level province and city tree. The cityList reference
 * is stored as given, so null means it was never set.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceProvinceModel extends BaseModel {
    private List<DeviceCityModel> cityList;
    private String id;
    private String initialLetter;
    private String name;

    public List<DeviceCityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<DeviceCityModel> cityList) {
        this.cityList = cityList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
