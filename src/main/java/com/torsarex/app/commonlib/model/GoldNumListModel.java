/*
 * Carries a gold balance string and a list of gold entries, each with a creation time string, an
 * int id and an amount string.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

public class GoldNumListModel extends BaseModel {
    private String goldBalance;
    /**
     * Not initialised, so getGoldList returns null until setGoldList runs.
     */
    private List<GoldNumModel> goldList;

    public String getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(String goldBalance) {
        this.goldBalance = goldBalance;
    }

    public List<GoldNumModel> getGoldList() {
        return goldList;
    }

    public void setGoldList(List<GoldNumModel> goldNumModel) {
        this.goldList = goldNumModel;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing GoldNumListModel, for example
     * outer.new GoldNumModel().
     */
    public class GoldNumModel extends BaseModel {
        private String createdOn;
        private int id;
        /**
         * Held as a String, so summing amounts needs the caller to parse them first.
         */
        private String goldNum;

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(String goldNum) {
            this.goldNum = goldNum;
        }
    }
}
