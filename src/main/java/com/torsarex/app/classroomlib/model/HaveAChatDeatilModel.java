/*
 * Holds two video entries of the same LiaoVideo shape, gaoVideo and liaoVideo, each with its
 * counts, flags, labels and a list of experts. Each expert's medals are listed by name. LiaoVideo
 * reuses CourseDetailModel.LabelModel for its labels, so a change to that type affects this reply
 * too. Only an expert's isFollow can be changed through the class; every other field reads as
 * filled in, or as null or 0 when unset.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HaveAChatDeatilModel implements java.io.Serializable {
    /**
     * Both fields share the LiaoVideo type, and either may be null on its own, so each needs its
     * own check.
     */
    private com.torsarex.app.classroomlib.model.HaveAChatDeatilModel.LiaoVideo gaoVideo;
    private com.torsarex.app.classroomlib.model.HaveAChatDeatilModel.LiaoVideo liaoVideo;

    public com.torsarex.app.classroomlib.model.HaveAChatDeatilModel.LiaoVideo getGaoVideo() {
        return gaoVideo;
    }

    public com.torsarex.app.classroomlib.model.HaveAChatDeatilModel.LiaoVideo getLiaoVideo() {
        return liaoVideo;
    }

    public static class Experts implements java.io.Serializable {
        private String img;
        private String introduce;
        /**
         * An int flag with a setter, so a caller can change one expert's follow state in place
         * without rebuilding the reply.
         */
        private int isFollow;
        /**
         * A list of Medal entries, each holding only a name; null when absent.
         */
        private List<Medal> medal;
        private String name;
        private String unit;
        private String userid;

        public String getImg() {
            return img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public List<Medal> getMedal() {
            return medal;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getUserid() {
            return userid;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }

    public static class Medal implements java.io.Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class LiaoVideo implements java.io.Serializable {
        /**
         * amount is an int while watchAmount is a string; the class converts neither.
         */
        private int amount;
        private String createTime;
        private List<com.torsarex.app.classroomlib.model.HaveAChatDeatilModel.Experts> experts;
        private int favoriteNum;
        private int id;
        private String image;
        private String introduceShare;
        private int isDianzan;
        private int isFavorite;
        /**
         * isPlay, isDianzan and isFavorite are separate int flags; nothing here ties one to
         * another.
         */
        private int isPlay;
        private List<com.torsarex.app.classroomlib.model.CourseDetailModel.LabelModel> labelList;
        private int rewardNum;
        private int shareNum;
        private String title;
        /**
         * The field and its getter are both spelled vedio, so a name-based mapping must use that
         * spelling.
         */
        private String vedio;
        private String watchAmount;

        public int getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<com.torsarex.app.classroomlib.model.HaveAChatDeatilModel.Experts> getExperts() {
            return experts;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduceShare() {
            return introduceShare;
        }

        public int getIsDianzan() {
            return isDianzan;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsPlay() {
            return isPlay;
        }

        public List<com.torsarex.app.classroomlib.model.CourseDetailModel.LabelModel> getLabelList() {
            return labelList;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getTitle() {
            return title;
        }

        public String getVedio() {
            return vedio;
        }

        public String getWatchAmount() {
            return watchAmount;
        }
    }
}
