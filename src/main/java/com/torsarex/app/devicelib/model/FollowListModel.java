/*
 * Carries a list of AddDeviceManagerModel users with plain access; the list has no default, so
 * getUserList returns null until setUserList is called.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

public class FollowListModel extends BaseModel {
    private List<AddDeviceManagerModel> userList;

    public List<AddDeviceManagerModel> getUserList() {
        return userList;
    }

    public void setUserList(List<AddDeviceManagerModel> userList) {
        this.userList = userList;
    }
}
