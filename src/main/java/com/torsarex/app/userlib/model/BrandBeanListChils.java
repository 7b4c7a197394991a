/*
 * Holds two lists of BrandListBean entries, aliasList and brandLineList. Both stay null until set,
 * and the setters keep the caller's list reference without copying it.
 */
package com.torsarex.app.userlib.model;

import java.util.List;

public class BrandBeanListChils {

    private List<BrandListBean> aliasList;
    private List<BrandListBean> brandLineList;

    public List<BrandListBean> getAliasList() {
        return aliasList;
    }

    public void setAliasList(List<BrandListBean> aliasList) {
        this.aliasList = aliasList;
    }

    public List<BrandListBean> getBrandLineList() {
        return brandLineList;
    }

    public void setBrandLineList(List<BrandListBean> brandLineList) {
        this.brandLineList = brandLineList;
    }
}
