/*
 * Groups four lists of DevicePatrolCartIndicatorModel work orders, one per kind given in the field
 * comments, plus a text isEdit field, on top of BasePageModel. Each list starts empty, so a
 * response that leaves one out still reads as no orders rather than null. The setters swap in
 * whole lists and store null as given.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class DevicePatrolCartIndicatorListModel extends BasePageModel {
    //是否可编辑
    private String isEdit = "";
    //巡检工单列表
    private List<DevicePatrolCartIndicatorModel> patrolCartList = new ArrayList<>();
    //维修工单列表
    private List<DevicePatrolCartIndicatorModel> repairCartList = new ArrayList<>();
    //不良事件工单列表
    private List<DevicePatrolCartIndicatorModel> badEventList = new ArrayList<>();
    //质控计量工单列表
    private List<DevicePatrolCartIndicatorModel> qcMeteringList = new ArrayList<>();

    /**
     * Returns the live list, so adding to or removing from it changes this model's contents
     * directly.
     */
    public List<DevicePatrolCartIndicatorModel> getPatrolCartList() {
        return patrolCartList;
    }

    public void setPatrolCartList(List<DevicePatrolCartIndicatorModel> patrolCartList) {
        this.patrolCartList = patrolCartList;
    }

    public List<DevicePatrolCartIndicatorModel> getRepairCartList() {
        return repairCartList;

    }

    public void setRepairCartList(List<DevicePatrolCartIndicatorModel> repairCartList) {
        this.repairCartList = repairCartList;
    }

    public List<DevicePatrolCartIndicatorModel> getBadEventList() {
        return badEventList;
    }

    public void setBadEventList(List<DevicePatrolCartIndicatorModel> badEventList) {
        this.badEventList = badEventList;
    }

    public List<DevicePatrolCartIndicatorModel> getQcMeteringList() {
        return qcMeteringList;
    }

    public void setQcMeteringList(List<DevicePatrolCartIndicatorModel> qcMeteringList) {
        this.qcMeteringList = qcMeteringList;
    }

    /**
     * Held as text, not a boolean, and returned exactly as stored, so checking it means comparing
     * against the exact code string.
     */
    public String getIsEdit() {
        return isEdit;
    }

    /**
     * Stores the given text unchanged; passing null replaces the non-null default, so callers need
     * a null check after that.
     */
    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }
}
