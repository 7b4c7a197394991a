/*
 * Extends BasePageModel with a county list of DistrictModel entries, the same element type that
 * ListProvinceModel uses for provinces.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListCountyModel extends BasePageModel {
    private List<DistrictModel> countyList;

    public List<DistrictModel> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<DistrictModel> countyList) {
        this.countyList = countyList;
    }
}
