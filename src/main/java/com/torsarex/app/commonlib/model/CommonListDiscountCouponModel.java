/*
 * Extends BasePageModel with a list of CommonDiscountCouponModel items.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class CommonListDiscountCouponModel extends BasePageModel {

    /**
     * Starts as an empty ArrayList, so it is non-null until setList is handed null.
     */
    private List<CommonDiscountCouponModel> list = new ArrayList<>();

    public List<CommonDiscountCouponModel> getList() {
        return list;
    }

    public void setList(List<CommonDiscountCouponModel> list) {
        this.list = list;
    }
}
