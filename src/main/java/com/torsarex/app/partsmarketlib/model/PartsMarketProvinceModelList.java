/*
 * Wraps a list of province models under provinceList, starting as an empty ArrayList that
 * setProvinceList replaces by reference.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketProvinceModelList {
    private List<PartsMarketProvinceModel> provinceList = new ArrayList<>();

    public List<PartsMarketProvinceModel> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<PartsMarketProvinceModel> provinceList) {
        this.provinceList = provinceList;
    }
}
