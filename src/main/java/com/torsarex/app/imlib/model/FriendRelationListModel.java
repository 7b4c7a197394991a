/*
 * A page of user relations, built on BasePageModel, with two lists of FriendRelationModel:
 * lastUserList and userList. The accessors hand over the list reference itself, so edits made
 * through a getter's result change the list held here.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class FriendRelationListModel extends BasePageModel implements Serializable {

    private List<com.torsarex.app.imlib.model.FriendRelationModel> lastUserList;
    private List<com.torsarex.app.imlib.model.FriendRelationModel> userList;

    public List<com.torsarex.app.imlib.model.FriendRelationModel> getLastUserList() {
        return lastUserList;
    }

    public void setLastUserList(List<com.torsarex.app.imlib.model.FriendRelationModel> lastUserList) {
        this.lastUserList = lastUserList;
    }

    public List<com.torsarex.app.imlib.model.FriendRelationModel> getUserList() {
        return userList;
    }

    public void setUserList(List<com.torsarex.app.imlib.model.FriendRelationModel> userList) {
        this.userList = userList;
    }
}
