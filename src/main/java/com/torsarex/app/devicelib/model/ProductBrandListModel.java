/*
 * Pairs a list of ProductLineBean entries with a total count. brandList is null until set and
 * totalCount starts at 0, and nothing keeps the count equal to the list's size.
 */
package com.torsarex.app.devicelib.model;

import java.util.List;

public class ProductBrandListModel {

    private int totalCount;
    private List<ProductLineBean> brandList;

    public List<ProductLineBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<ProductLineBean> brandList) {
        this.brandList = brandList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
