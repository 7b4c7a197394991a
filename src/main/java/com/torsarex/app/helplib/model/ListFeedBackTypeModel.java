/*
 * Wraps a serializable list of feedback types on top of BaseModel.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ListFeedBackTypeModel extends BaseModel implements Serializable {
    /**
     * The field has no access modifier, so same-package code can reach it directly, and it is null
     * until set.
     */
    List<FeedBackTypeModel> baseDataList;

    public List<FeedBackTypeModel> getBaseDataList() {
        return baseDataList;
    }

    public void setBaseDataList(List<FeedBackTypeModel> baseDataList) {
        this.baseDataList = baseDataList;
    }
}
