/*
 * Adds a list of ProductDeviceSimpleDetailBeanV3Model items and an edit-mode marker to what
 * BasePageModel carries.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class ProductDeviceSimpleDetailListV3Model extends BasePageModel{

    /**
     * Starts as an empty list, so getDeviceList returns non-null until setDeviceList(null) is
     * called.
     */
    private List<ProductDeviceSimpleDetailBeanV3Model> deviceList=new ArrayList<>();
    //判断是编辑页面
    private String isEdit;

    public List<ProductDeviceSimpleDetailBeanV3Model> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<ProductDeviceSimpleDetailBeanV3Model> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * isEdit is kept as text, not a boolean, and is null until set; nothing here defines which
     * values mean edit mode.
     */
    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }
}
