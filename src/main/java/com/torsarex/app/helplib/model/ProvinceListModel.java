/*
 * Carries a list of CommonProductLineBean entries on top of BaseModel; the list is stored and
 * returned by reference and stays null until set.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

public class ProvinceListModel extends BaseModel {
    private List<CommonProductLineBean> provinceList;

    public List<CommonProductLineBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<CommonProductLineBean> provinceList) {
        this.provinceList = provinceList;
    }
}
