/*
 * Holds a city as three strings, its name, a pinYinName and an initial letter, each kept as given.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketCityModel extends BaseModel {
    /**
     * initialLetter is set separately and is not derived from pinYinName or name here, so they can
     * disagree.
     */
    private String initialLetter;
    private String name;
    private String pinYinName;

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

    public String getPinYinName() {
        return pinYinName;
    }

    public void setPinYinName(String pinYinName) {
        this.pinYinName = pinYinName;
    }

}
