/*
 * Holds three lists of brand models, userbrandList, firstLineList and listAll. Each starts as an
 * empty ArrayList and is replaced by reference through its setter.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketProductCategoryMainModel {
    private List<PartsMarketBrandModel> userbrandList = new ArrayList<>();
    private List<PartsMarketBrandModel> firstLineList = new ArrayList<PartsMarketBrandModel>();
    private List<PartsMarketBrandModel> listAll = new ArrayList<>();

    public List<PartsMarketBrandModel> getUserbrandList() {
        return userbrandList;
    }

    public void setUserbrandList(List<PartsMarketBrandModel> userbrandList) {
        this.userbrandList = userbrandList;
    }

    public List<PartsMarketBrandModel> getFirstLineList() {
        // After setFirstLineList(null), this returns a fresh empty list on every call. Items added
        // to that returned list are therefore not kept in the model.
        if (firstLineList == null) {
            return new ArrayList<PartsMarketBrandModel>();
        }
        return firstLineList;
    }

    public void setFirstLineList(List<PartsMarketBrandModel> firstLineList) {
        this.firstLineList = firstLineList;
    }

    public List<PartsMarketBrandModel> getListAll() {
        return listAll;
    }

    public void setListAll(List<PartsMarketBrandModel> listAll) {
        this.listAll = listAll;
    }

}
