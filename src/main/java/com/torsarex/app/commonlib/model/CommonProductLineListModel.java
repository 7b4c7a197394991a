/*
 * Groups several separately named lists of CommonProductLineBean together with an int total. No
 * method links the lists to each other or to totalCount, and each getter returns whatever was last
 * stored.
 */
package com.torsarex.app.commonlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌系列列表
 */

public class CommonProductLineListModel {
    /**
     * brandList, aliasList, brandLineList, brandModeList and brandModelList start null, so their
     * getters return null until set.
     */
    private List<CommonProductLineBean> brandList;
    /**
     * Only this list and wzdProductLineList are created empty up front, so these two can be
     * iterated without a null check unless a setter stores null.
     */
    private List<CommonProductLineBean> productLineList = new ArrayList<>();
    /**
     * Stored as given; it is not recomputed from the size of any list.
     */
    private int totalCount;
    /* 五折店 */
    private List<CommonProductLineBean> wzdProductLineList = new ArrayList<>();

    private List<CommonProductLineBean> aliasList;
    private List<CommonProductLineBean> brandLineList;
    /**
     * brandModeList and brandModelList are two distinct fields with their own getters and setters,
     * so writing one leaves the other unchanged.
     */
    private List<CommonProductLineBean> brandModeList;
    private List<CommonProductLineBean> brandModelList;

    public List<CommonProductLineBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<CommonProductLineBean> brandList) {
        this.brandList = brandList;
    }

    public List<CommonProductLineBean> getProductLineList() {
        return productLineList;
    }

    public void setProductLineList(List<CommonProductLineBean> productLineList) {
        this.productLineList = productLineList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommonProductLineBean> getWzdProductLineList() {
        return wzdProductLineList;
    }

    public void setWzdProductLineList(List<CommonProductLineBean> wzdProductLineList) {
        this.wzdProductLineList = wzdProductLineList;
    }

    public List<CommonProductLineBean> getAliasList() {
        return aliasList;
    }

    public void setAliasList(List<CommonProductLineBean> aliasList) {
        this.aliasList = aliasList;
    }

    public List<CommonProductLineBean> getBrandLineList() {
        return brandLineList;
    }

    public void setBrandLineList(List<CommonProductLineBean> brandLineList) {
        this.brandLineList = brandLineList;
    }

    public List<CommonProductLineBean> getBrandModeList() {
        return brandModeList;
    }

    public void setBrandModeList(List<CommonProductLineBean> brandModeList) {
        this.brandModeList = brandModeList;
    }

    public List<CommonProductLineBean> getBrandModelList() {
        return brandModelList;
    }

    public void setBrandModelList(List<CommonProductLineBean> brandModelList) {
        this.brandModelList = brandModelList;
    }
}
