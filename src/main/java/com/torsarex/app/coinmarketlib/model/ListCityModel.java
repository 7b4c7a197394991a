/*
 * Wraps the cities as a list of DistrictModel, each one an id and a name, under the field
 * cityList.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class ListCityModel extends BaseModel {
    private List<DistrictModel> cityList;

    public List<DistrictModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<DistrictModel> cityList) {
        this.cityList = cityList;
    }

}
