/*
 * Carries one page of repair applications: a total, the current page number, the page count and
 * the list of entries. Each entry is a nested model of a single application with its brand,
 * location, status and submitter. All fields are private and only getters expose them, apart from
 * an entry's read flag, which is the one value callers can change after the data arrives.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class AllRepairApplyModel implements Serializable {
    private int amount;
    private int currentPage;
    private int pageCount;
    /**
     * Stays null unless something fills it, since no constructor or setter in this class assigns
     * it.
     */
    private List<RepairApplyModel> repairApplyList;

    public int getAmount() {
        return amount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<RepairApplyModel> getRepairApplyList() {
        return repairApplyList;
    }

    public static class RepairApplyModel implements Serializable {
        private String brandmodel;
        private String brandname;
        private int isReaded;
        /**
         * Coordinates are strings here, unlike RepairModel, which holds them as doubles, so
         * callers must parse them before using them as numbers.
         */
        private String latitude;
        private String longitude;
        private String productlinename;
        private String raid;
        private String reward;
        private int showFlag;
        private int status;
        private String submitdate;
        private String trouble;
        private String userId;
        private String userImage;
        private String userName;

        public String getBrandmodel() {
            return brandmodel;
        }

        public String getBrandname() {
            return brandname;
        }

        public int getIsReaded() {
            return isReaded;
        }

        /**
         * Changes only this object's copy of the flag; nothing in this method tells the server.
         */
        public void setIsReaded(int isReaded) {
            this.isReaded = isReaded;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProductlinename() {
            return productlinename;
        }

        public String getRaid() {
            return raid;
        }

        public String getReward() {
            return reward;
        }

        public int getShowFlag() {
            return showFlag;
        }

        public int getStatus() {
            return status;
        }

        public String getSubmitdate() {
            return submitdate;
        }

        public String getTrouble() {
            return trouble;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserName() {
            return userName;
        }
    }
}
