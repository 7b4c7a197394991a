/*
 * Wraps a list of DeviceCountryModel entries that starts empty, so getCountyList returns a usable
 * list until a setter replaces it.
 */
package com.torsarex.app.devicelib.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceCountryModelList {
    private List<DeviceCountryModel> countyList = new ArrayList<>();

    public List<DeviceCountryModel> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<DeviceCountryModel> countyList) {
        this.countyList = countyList;
    }
}
