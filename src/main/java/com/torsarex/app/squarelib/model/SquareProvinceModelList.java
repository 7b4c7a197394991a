/*
 * Wraps a province list that starts empty, so getProvinceList returns a non-null list unless
 * setProvinceList is given null.
 */
package com.torsarex.app.squarelib.model;

import java.util.ArrayList;
import java.util.List;

public class SquareProvinceModelList {
    private List<SquareProvinceModel> provinceList = new ArrayList<>();

    public List<SquareProvinceModel> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<SquareProvinceModel> provinceList) {
        this.provinceList = provinceList;
    }
}
