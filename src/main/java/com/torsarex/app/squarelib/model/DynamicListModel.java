/*
 * One page of users, each a user record extended with a follow flag, inheriting whatever page
 * state BasePageModel holds.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.List;

/**
 * 广场动态用户列表对象
 */
public class DynamicListModel extends BasePageModel {
    private List<DynamicUserModel> userList;

    public List<DynamicUserModel> getUserList() {
        return userList;
    }

    public void setUserList(List<DynamicUserModel> userList) {
        this.userList = userList;
    }

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing
     * DynamicListModel and cannot be created without one.
     */
    public class DynamicUserModel extends UserInfoModel {
      private int isFollow;

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
