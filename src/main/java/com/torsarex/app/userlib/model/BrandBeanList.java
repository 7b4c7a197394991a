/*
 * Holds one list of BrandListBean entries behind a getter and setter; the setter keeps the
 * caller's list reference and the getter hands that same reference back.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class BrandBeanList extends BaseModel implements Serializable {

    private List<com.torsarex.app.userlib.model.BrandListBean> brandList;

    public List<com.torsarex.app.userlib.model.BrandListBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<com.torsarex.app.userlib.model.BrandListBean> brandList) {
        this.brandList = brandList;
    }
}
