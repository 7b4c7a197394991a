/*
 * Holds one country as id, name and initialLetter strings. It has the same fields as
 * DeviceCityModel but no link to the province or city types here. Values are stored unchecked, and
 * an unset field reads as null.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceCountryModel extends BaseModel {
    private String id;
    private String initialLetter;
    private String name;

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
