/*
 * Holds one page of journals: an int amount and pageCount plus journalArray, whose JournalArray
 * entries each describe one journal with text fields such as name, issn, img and introduce, and
 * with int counters and flags. Only favoriteNum, isFavorite, isNew, isZan, watchNum and zanNum
 * have setters, so a held entry's counts and flags can be updated in place without rebuilding the
 * list.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class JournalPicksModel implements java.io.Serializable {
    /**
     * amount and pageCount are ints, reading 0 when absent.
     */
    private int amount;
    /**
     * Named like an array but a List; null when absent, and the getter returns this same object.
     */
    private List<com.torsarex.app.journallib.model.JournalPicksModel.JournalArray> journalArray;
    private int pageCount;

    public int getAmount() {
        return amount;
    }

    public List<com.torsarex.app.journallib.model.JournalPicksModel.JournalArray> getJournalArray() {
        return journalArray;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class JournalArray implements java.io.Serializable {
        /**
         * favoriteNum, id, isFavorite, isNew, isZan, watchNum and zanNum are ints defaulting to 0;
         * the other nine fields are Strings defaulting to null.
         */
        private String bjcb;
        private String cn;
        private int favoriteNum;
        private int id;
        private String img;
        private String introduce;
        private int isFavorite;
        private int isNew;
        private int isZan;
        private String issn;
        private String name;
        private String post;
        private int watchNum;
        private int zanNum;
        private String zbdw;
        private String zgdw;

        public String getBjcb() {
            return bjcb;
        }

        public String getCn() {
            return cn;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getIsZan() {
            return isZan;
        }

        public String getIssn() {
            return issn;
        }

        public String getName() {
            return name;
        }

        public String getPost() {
            return post;
        }

        public int getWatchNum() {
            return watchNum;
        }

        public int getZanNum() {
            return zanNum;
        }

        public String getZbdw() {
            return zbdw;
        }

        public String getZgdw() {
            return zgdw;
        }

        /**
         * Setting a flag does not adjust its counter: setIsZan leaves zanNum unchanged and
         * setIsFavorite leaves favoriteNum unchanged, so callers update both.
         */
        public void setFavoriteNum(int favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIsZan(int isZan) {
            this.isZan = isZan;
        }

        public void setWatchNum(int watchNum) {
            this.watchNum = watchNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }
    }
}
