/*
 * Wraps a list of UserServiceModel entries; it extends BaseModel rather than BasePageModel, unlike
 * most list wrappers here, and the list is null until set.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

public class ListUserServiceModel extends BaseModel {
    private List<UserServiceModel> userServicelist;

    public List<UserServiceModel> getUserServicelist() {
        return userServicelist;
    }

    public void setUserServicelist(List<UserServiceModel> userServicelist) {
        this.userServicelist = userServicelist;
    }
}
