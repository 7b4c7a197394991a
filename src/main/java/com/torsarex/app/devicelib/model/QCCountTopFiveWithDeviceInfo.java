/*
 * Carries a top-five list of DeviceSelectItemModel and a total count on top of what BaseModel
 * carries.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

/**
 * 质控数据模型
 */
public class QCCountTopFiveWithDeviceInfo extends BaseModel {

    /**
     * The field name starts with a capital T, so the setter can assign it without this; the total
     * count beside it is text, not a number.
     */
    private List<DeviceSelectItemModel> TopFiveList;
    private String totalCount;

    public List<DeviceSelectItemModel> getTopFiveList() {
        return TopFiveList;
    }

    public void setTopFiveList(List<DeviceSelectItemModel> topFiveList) {
        TopFiveList = topFiveList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
