/*
 * Holds two separate lists of ProductDeviceDictionaryBean, codeList and result, plus a total
 * count. Both lists are null until set, and totalCount starts at 0.
 */
package com.torsarex.app.devicelib.model;

import java.util.List;

public class ProductDeviceDictionaryListModel {

    private List<ProductDeviceDictionaryBean> codeList;
    private List<ProductDeviceDictionaryBean> result;

    /**
     * Set independently of both lists, so it need not match either list's size.
     */
    private int totalCount;

    public List<ProductDeviceDictionaryBean> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<ProductDeviceDictionaryBean> codeList) {
        this.codeList = codeList;
    }

    public List<ProductDeviceDictionaryBean> getResult() {
        return result;
    }

    public void setResult(List<ProductDeviceDictionaryBean> result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
