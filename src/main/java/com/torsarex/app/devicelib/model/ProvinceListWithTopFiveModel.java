/*
 * Carries two lists of DeviceSelectItemModel, one for provinces and one for ranked results, on top
 * of what BaseModel carries.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

/**
 * 包括省列表和维修排行榜
 */
public class ProvinceListWithTopFiveModel extends BaseModel {
    /**
     * Both lists share the same item type and are null until their setters run; each setter stores
     * the given list itself.
     */
    private List<DeviceSelectItemModel> eventResultList;

    private List<DeviceSelectItemModel> provinceList;

    public List<DeviceSelectItemModel> getEventResultList() {
        return eventResultList;
    }

    public void setEventResultList(
            List<DeviceSelectItemModel> eventResultList) {
        this.eventResultList = eventResultList;
    }

    public List<DeviceSelectItemModel> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(
            List<DeviceSelectItemModel> provinceList) {
        this.provinceList = provinceList;
    }

}
