/*
 * Holds one page of a user list: a list of UserListBean entries, an int page count and an amount
 * kept as text. Each entry carries its own list of MedalArray items, and each item holds one image
 * string. Every class here only stores what its setters receive and returns it unchanged; nothing
 * is checked, copied or defaulted beyond Java's null and 0. All three classes implement
 * Serializable, so the tree can be written out whole, provided the List objects placed in it are
 * serializable too.
 */
package com.torsarex.app.medicalprofessionalslib.model;

import java.util.List;
import java.io.Serializable;

public class UserExpertHygListModel implements Serializable {
    /**
     * Null until setUserList runs; the getter hands back the same list object, so a caller's
     * changes to it show up here.
     */
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }
    /**
     * Reads 0 until set, which a reader cannot tell apart from an explicit 0.
     */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    /**
     * Kept as a String, so any parsing into a number is left to the caller.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    /**
     * One entry of userList; every field is a String except medalArray, and each stays null until
     * its setter runs.
     */
    public static class UserListBean implements Serializable {
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
        private String company;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }
        private String postname;

        public String getPostname() {
            return postname;
        }

        public void setPostname(String postname) {
            this.postname = postname;
        }
        private String jiangxiang;

        public String getJiangxiang() {
            return jiangxiang;
        }

        public void setJiangxiang(String jiangxiang) {
            this.jiangxiang = jiangxiang;
        }
        private String year;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        /**
         * May be null or empty when read; each element carries only a single image string.
         */
        private List<MedalArray> medalArray;

        public List<MedalArray> getMedalArray() {
            return medalArray;
        }

        public void setMedalArray(List<MedalArray> medalArray) {
            this.medalArray = medalArray;
        }

    }

    /**
     * Static nested, so medal items can be created without an enclosing list model.
     */
    public static class MedalArray implements Serializable {
        private String medalImg;

        public String getMedalImg() {
            return medalImg;
        }

        public void setMedalImg(String medalImg) {
            this.medalImg = medalImg;
        }

    }
}
