/*
 * Bean for a province: its name, an initial letter, an int totalNum and its cities as
 * SquareCityModel beans, with no logic.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class SquareProvinceModel extends BaseModel implements Serializable {

    /**
     * Null until set. Nothing in this class ties totalNum to the cities' num values.
     */
    private List<com.torsarex.app.squarelib.model.SquareCityModel> cityList;
    private String initialLetter;
    private String province;
    /**
     * An int, so 0 when never set.
     */
    private int totalNum;

    public List<com.torsarex.app.squarelib.model.SquareCityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<com.torsarex.app.squarelib.model.SquareCityModel> cityList) {
        this.cityList = cityList;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
