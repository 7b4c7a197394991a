/*
 * Adds a list of ProductDeviceSimpleDetailBeanV2Model rows to what BasePageV2Model carries.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.devicelib.model.base.BasePageV2Model;

import java.util.List;

public class ProductDeviceSimpleDetailListV2Model extends BasePageV2Model {


    /**
     * Null until setRows is called; the setter stores the given list itself.
     */
    private List<ProductDeviceSimpleDetailBeanV2Model> rows;

    public List<ProductDeviceSimpleDetailBeanV2Model> getRows() {
        return rows;
    }

    public void setRows(List<ProductDeviceSimpleDetailBeanV2Model> rows) {
        this.rows = rows;
    }
}
