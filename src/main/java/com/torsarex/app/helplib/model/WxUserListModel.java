/*
 * Carries one page of users from a reply: the total page count and the list of users. Each user
 * has an id, a name, a title, a hospital, an image URL, a count, a score and a status.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class WxUserListModel implements Serializable {
    /**
     * Total number of pages. It is an int, so it reads 0 when it was never set.
     */
    private int pageCount;
    private List<WxUserModel> userList;

    public int getPageCount() {
        return pageCount;
    }

    public List<WxUserModel> getUserList() {
        return userList;
    }

    public static class WxUserModel implements Serializable {
        private String count;
        private String hospitalName;
        private String id;
        private String imageUrl;
        /**
         * score and status are numbers, unlike the string fields around them, so they default to 0
         * rather than null.
         */
        private double score;
        private int status;
        private String titleName;
        private String userName;

        public String getCount() {
            return count;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public double getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter here, so status is the one user field that can be changed after
         * the object is filled.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
