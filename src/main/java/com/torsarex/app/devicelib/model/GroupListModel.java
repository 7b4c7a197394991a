/*
 * Wraps a list of GroupModel entries. The list reference is stored as given, so it stays null
 * until set.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class GroupListModel extends BaseModel {
    private List<GroupModel> groupList;

    public List<GroupModel> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupModel> groupList) {
        this.groupList = groupList;
    }

}
