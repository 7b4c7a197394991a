/*
 * Holds one page of subject entries: the total amount, the pageCount a pager can stop at, and the
 * subjectArray rows. Each SubjectArrayBean is read-only except for favoriteNum, isFavorite, isZan,
 * watchNum and zanNum. Those have setters, so a caller can change the counters and flags on a held
 * row in place, without a new reply.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class JournalSubjectModel implements java.io.Serializable {
    private int amount;
    private int pageCount;
    /**
     * Stays null unless filled from a reply.
     */
    private List<com.torsarex.app.journallib.model.JournalSubjectModel.SubjectArrayBean> subjectArray;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<com.torsarex.app.journallib.model.JournalSubjectModel.SubjectArrayBean> getSubjectArray() {
        return subjectArray;
    }

    /**
     * One subject row. articleNum is a string, while commentNum, favoriteNum, watchNum and zanNum
     * are ints.
     */
    public static class SubjectArrayBean implements java.io.Serializable {
        private String articleNum;
        private String bookName;
        private int commentNum;
        private String editor;
        private String editorIntroduce;
        private String editorPicture;
        private int favoriteNum;
        private int id;
        /**
         * isFavorite and isZan are ints, not booleans, so what they mean rests on the numbers the
         * reply or the setters put in.
         */
        private int isFavorite;
        private int isZan;
        private String leaderette;
        private String name;
        private String nian;
        private String qi;
        private int watchNum;
        private int zanNum;

        public String getArticleNum() {
            return articleNum;
        }

        public String getBookName() {
            return bookName;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getEditor() {
            return editor;
        }

        public String getEditorIntroduce() {
            return editorIntroduce;
        }

        public String getEditorPicture() {
            return editorPicture;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public int getId() {
            return id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsZan() {
            return isZan;
        }

        public String getLeaderette() {
            return leaderette;
        }

        public String getName() {
            return name;
        }

        public String getNian() {
            return nian;
        }

        public String getQi() {
            return qi;
        }

        public int getWatchNum() {
            return watchNum;
        }

        public int getZanNum() {
            return zanNum;
        }

        /**
         * Changes only this object and leaves isFavorite alone. A caller that flips isFavorite
         * must adjust this count too, for example from 4 to 5, or the two fall out of step.
         */
        public void setFavoriteNum(int favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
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
