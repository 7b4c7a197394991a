/*
 * Holds a list of ProvinceModel objects from the framework's county package, stored and returned
 * by reference; it is null until setProvinceList is called.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.county.ProvinceModel;
import java.io.Serializable;
import java.util.List;

public class ListCityModel extends BaseModel implements Serializable {

    private List<ProvinceModel> provinceList;

    public List<ProvinceModel> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceModel> provinceList) {
        this.provinceList = provinceList;
    }
}
