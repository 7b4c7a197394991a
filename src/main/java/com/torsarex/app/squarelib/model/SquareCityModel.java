/*
 * Bean for one city: a name, an initial letter and an int num, with getters and setters and no
 * logic.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class SquareCityModel extends BaseModel implements Serializable {

    private String cityName;
    private String initialLetter;
    /**
     * An int, so 0 when never set.
     */
    private int num;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
