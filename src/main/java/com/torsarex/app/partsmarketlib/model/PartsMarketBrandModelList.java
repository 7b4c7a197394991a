/*
 * Wraps a list of PartsMarketBrandModel under the name provinceList. It starts as an empty
 * ArrayList, so the getter returns non-null unless the setter is given null.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketBrandModelList {
    private List<PartsMarketBrandModel> provinceList = new ArrayList<>();

    public List<PartsMarketBrandModel> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<PartsMarketBrandModel> provinceList) {
        this.provinceList = provinceList;
    }
}
