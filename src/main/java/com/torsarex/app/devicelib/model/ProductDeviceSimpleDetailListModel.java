/*
 * Adds a list of ProductDeviceSimpleDetailBeanModel items to what BasePageModel carries.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

/**
 * 产品列表
 */
public class ProductDeviceSimpleDetailListModel extends BasePageModel {

    /**
     * Because the field is named getDeviceList, its accessors are getGetDeviceList and
     * setGetDeviceList, and the bean property name is getDeviceList.
     */
    private List<ProductDeviceSimpleDetailBeanModel> getDeviceList;

    public List<ProductDeviceSimpleDetailBeanModel> getGetDeviceList() {
        return getDeviceList;
    }

    public void setGetDeviceList(
            List<ProductDeviceSimpleDetailBeanModel> getDeviceList) {
        this.getDeviceList = getDeviceList;
    }
}
