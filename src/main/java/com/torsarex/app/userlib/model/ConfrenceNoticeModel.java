/*
 * Extends BasePageModel, so it carries whatever that parent holds besides its own fields: a total
 * amount, two per-type amounts and a list of LearnBranchListBean entries declared below. The three
 * int amounts are set independently; nothing here keeps amount equal to their sum or tied to the
 * list size. Every accessor reads or writes one field directly.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class ConfrenceNoticeModel extends BasePageModel implements Serializable {

    private int amount;
    /**
     * Null until setLearnBranchList runs; the setter stores the caller's list itself, so later
     * changes to that list are visible here.
     */
    private List<com.torsarex.app.userlib.model.ConfrenceNoticeModel.LearnBranchListBean> learnBranchList;
    /**
     * Reads as 0 when never set, the same as type2Amount and amount.
     */
    private int type1Amount;
    private int type2Amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<com.torsarex.app.userlib.model.ConfrenceNoticeModel.LearnBranchListBean> getLearnBranchList() {
        return learnBranchList;
    }

    public void setLearnBranchList(List<com.torsarex.app.userlib.model.ConfrenceNoticeModel.LearnBranchListBean> learnBranchList) {
        this.learnBranchList = learnBranchList;
    }

    public int getType1Amount() {
        return type1Amount;
    }

    public void setType1Amount(int type1Amount) {
        this.type1Amount = type1Amount;
    }

    public int getType2Amount() {
        return type2Amount;
    }

    public void setType2Amount(int type2Amount) {
        this.type2Amount = type2Amount;
    }

    /**
     * One entry of learnBranchList; its counts and cost are Strings, so parsing them into numbers
     * is up to the caller.
     */
    public static class LearnBranchListBean extends BaseModel implements Serializable {

        private String alearyApply;
        private String alearyPay;
        private String cost;
        private String favoriteNum;
        private String id;
        private String image;
        /**
         * An int that is 0 on a new instance; no code here limits it to particular values.
         */
        private int isFavorite;

        public String getAlearyApply() {
            return alearyApply;
        }

        public void setAlearyApply(String alearyApply) {
            this.alearyApply = alearyApply;
        }

        public String getAlearyPay() {
            return alearyPay;
        }

        public void setAlearyPay(String alearyPay) {
            this.alearyPay = alearyPay;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getFavoriteNum() {
            return favoriteNum;
        }

        public void setFavoriteNum(String favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }
    }
}
