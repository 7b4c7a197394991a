/*
 * Wraps a single result list of classification type entries; it has no default, so getResult
 * returns null until the list is set.
 */
package com.torsarex.app.technicianlib.association_physicians.model;

import com.torsarex.app.commonlib.model.common.CommonAllClassModel;

import java.util.List;

public class AssociationHomeMyClassifyModel {
    private List<CommonAllClassModel.TypeListBean> result;

    public List<CommonAllClassModel.TypeListBean> getResult() {
        return result;
    }

    public void setResult(List<CommonAllClassModel.TypeListBean> result) {
        this.result = result;
    }
}
