/*
 * Wraps one list of GroupModel entries on top of BaseModel; departList has no default, so it reads
 * null until setDepartList is called.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

/**
 * 本院设备列表筛选数据
 */

public class DepartListModel extends BaseModel {
    private List<GroupModel> departList;

    public List<GroupModel> getDepartList() {
        return departList;
    }

    public void setDepartList(List<GroupModel> departList) {
        this.departList = departList;
    }
}
