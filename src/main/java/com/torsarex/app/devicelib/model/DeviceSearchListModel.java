/*
 * Carries one page of search results: eachrList of ProductDeviceSimpleDetailBeanV3Model entries,
 * an amount string, an isEdit string and an int pageCount. None of these is computed from another,
 * so amount need not equal the list's size.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceSearchListModel extends BaseModel {
    private String amount;
    private List<ProductDeviceSimpleDetailBeanV3Model> eachrList;
    private String isEdit;
    /**
     * Reads 0 until set, as any Java int field does.
     */
    private int pageCount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<ProductDeviceSimpleDetailBeanV3Model> getEachrList() {
        return eachrList;
    }

    public void setEachrList(List<ProductDeviceSimpleDetailBeanV3Model> eachrList) {
        this.eachrList = eachrList;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
