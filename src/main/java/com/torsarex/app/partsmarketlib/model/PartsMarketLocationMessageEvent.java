/*
 * Holds a city and province pair plus a boolean location flag, each set independently.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketLocationMessageEvent extends BaseModel {
    private String city;
    private String province;
    /**
     * false by default; city and province are not cleared or checked when it is set.
     */
    private boolean location;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public boolean getLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

}
