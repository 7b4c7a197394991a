/*
 * Holds one chat video series reply: the outer object wraps a single LiaoVideo, which carries the
 * series figures and a list of Expert entries. Every field is private with only a getter, and no
 * constructor sets any of them. Any field not filled in from outside therefore reads as its Java
 * default: null for strings and the list, 0 for the counts and flags.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class CollectionDetailsBean implements java.io.Serializable {
    /**
     * Null until filled in, so callers must check it before reading any of the series fields.
     */
    private com.torsarex.app.classroomlib.model.CollectionDetailsBean.LiaoVideo liaoVideo;

    public com.torsarex.app.classroomlib.model.CollectionDetailsBean.LiaoVideo getLiaoVideo() {
        return liaoVideo;
    }

    /**
     * The chat video series (collection): its name, count, watch and share counts, the user's like
     * and favourite (0: not) and the experts interviewed.
     */
    public static class LiaoVideo implements java.io.Serializable {
        private int id;
        private String name;
        private int videoNum;
        private int watchAmount;
        private String introduce;
        private String introduceShare;
        private String image;
        /**
         * Holds the like count as a plain int, while isDianzan holds only the user's own flag;
         * nothing here keeps the two in step.
         */
        private int dianzanNum;
        private int isFavorite;
        private int isDianzan;
        private int shareNum;
        private int favoriteNum;
        /**
         * May be null or empty, and each Expert in it carries only three strings.
         */
        private List<com.torsarex.app.classroomlib.model.CollectionDetailsBean.Expert> experts;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public int getWatchAmount() {
            return watchAmount;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getIntroduceShare() {
            return introduceShare;
        }

        public String getImage() {
            return image;
        }

        public int getDianzanNum() {
            return dianzanNum;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsDianzan() {
            return isDianzan;
        }

        public int getShareNum() {
            return shareNum;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public List<com.torsarex.app.classroomlib.model.CollectionDetailsBean.Expert> getExperts() {
            return experts;
        }
    }

    /**
     * One entry of LiaoVideo.experts. Its three string fields have no checks and no setters, so
     * any of them may be null.
     */
    public static class Expert implements java.io.Serializable {
        private String name;
        private String introduce;
        private String userHonor;

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getUserHonor() {
            return userHonor;
        }
    }
}
