/*
 * Adds a list of AddDeviceManagerModel entries to what BasePageModel carries.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class UserInfoListModel extends BasePageModel {

    /**
     * Null until setList is called; the setter stores the given list itself.
     */
    private List<AddDeviceManagerModel> list;

    public List<AddDeviceManagerModel> getList() {
        return list;
    }

    public void setList(List<AddDeviceManagerModel> list) {
        this.list = list;
    }
}
