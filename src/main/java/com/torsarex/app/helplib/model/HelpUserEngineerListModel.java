/*
 * Extends BasePageModel with a list of user-engineer entries.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class HelpUserEngineerListModel extends BasePageModel {
    /**
     * The list starts empty, so getUserList returns non-null unless setUserList is passed null.
     */
    private List<HelpUserEngineerModel> userList = new ArrayList<HelpUserEngineerModel>();

    public List<HelpUserEngineerModel> getUserList() {
        return userList;
    }

    public void setUserList(List<HelpUserEngineerModel> userList) {
        this.userList = userList;
    }
}
