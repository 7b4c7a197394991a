/*
 * Extends BasePageModel with a list of RealUserOrderModel entries, read and written through
 * getList and setList and null until set.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListRealUserOrderModel extends BasePageModel {
    private List<RealUserOrderModel> list;

    public List<RealUserOrderModel> getList() {
        return list;
    }

    public void setList(List<RealUserOrderModel> list) {
        this.list = list;
    }
}
