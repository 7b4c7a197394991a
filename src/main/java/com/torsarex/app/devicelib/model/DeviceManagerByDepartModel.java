/*
 * Describes a user and a grouping of departments, where each department carries its own member
 * list. The outer object holds the user's own accountNo, departId, departName, postName, userName,
 * imageUrl and id, plus departList. Each DeviceManagerModel in departList holds a department id, a
 * name, a count and listUser, a list of Member entries. Member repeats the user fields and adds an
 * int isEdit. Every list is kept by reference, and nothing here computes count from listUser, so
 * the two can disagree.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceManagerByDepartModel extends BaseModel {
    private String accountNo;
    private String departId;
    /**
     * Each entry is a nested DeviceManagerModel. The field is null until set and holds the same
     * list object that the caller passed in.
     */
    private List<DeviceManagerModel> departList;
    private String departName;
    private String id;
    private String imageUrl;
    private String postName;
    private String userName;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public List<DeviceManagerModel> getDepartList() {
        return departList;
    }

    public void setDepartList(List<DeviceManagerModel> departList) {
        this.departList = departList;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * One department of departList: its id, its name, a count string and the users in listUser.
     */
    public static class DeviceManagerModel extends BaseModel {
        /**
         * Held as a string and never computed from listUser, so it matches that list's size only
         * if the setter was given that value.
         */
        private String count;
        private String id;
        private List<Member> listUser;
        private String name;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Member> getListUser() {
            return listUser;
        }

        public void setListUser(List<Member> listUser) {
            this.listUser = listUser;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * One user in a department's listUser, with the same user string fields as the outer class
     * plus isEdit.
     */
    public static class Member extends BaseModel {
        private String accountNo;
        private String departName;
        private String id;
        private String imageUrl;
        /**
         * An int, so it reads 0 until set; nothing in this class gives a meaning to any of its
         * values.
         */
        private int isEdit;
        private String postName;
        private String userName;

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(int isEdit) {
            this.isEdit = isEdit;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }
}
