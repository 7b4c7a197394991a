/*
 * Wraps a list of RecommandEnginnerModel entries; userList is null until set.
 */
package com.torsarex.app.imlib.model;

import java.util.List;

/**
 * !维修师傅集合数据
 *
 */
public class ListRecommandEnginnerModel {

    List<RecommandEnginnerModel> userList;

    public List<RecommandEnginnerModel> getUserList() {
        return userList;
    }

    public void setUserList(List<RecommandEnginnerModel> userList) {
        this.userList = userList;
    }
}
