/*
 * Pairs a list of product lines with a separate int total count.
 */
package com.torsarex.app.helplib.model;

import java.util.List;

public class HelpProductLineListModel {
    /**
     * The list has no initial value, so getProductLineList returns null until it is set.
     * totalCount is stored on its own and is not taken from the list size.
     */
    private List<HelpProductLineBean> productLineList;
    private int totalCount;

    public List<HelpProductLineBean> getProductLineList() {
        return productLineList;
    }

    public void setProductLineList(List<HelpProductLineBean> productLineList) {
        this.productLineList = productLineList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
