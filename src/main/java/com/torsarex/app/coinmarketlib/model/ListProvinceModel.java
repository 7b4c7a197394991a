/*
 * Extends BasePageModel with a province list of DistrictModel entries, which is the same element
 * type ListCountyModel uses for counties.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListProvinceModel extends BasePageModel {
    private List<DistrictModel> provinceList;

    public List<DistrictModel> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<DistrictModel> provinceList) {
        this.provinceList = provinceList;
    }
}
