package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HaveAChatDeatilModel implements java.io.Serializable {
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
        private int isFollow;
        private List<Object> medal;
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

        public List<Object> getMedal() {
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

    public static class LiaoVideo implements java.io.Serializable {
        private String amount;
        private String createTime;
        private List<com.torsarex.app.classroomlib.model.HaveAChatDeatilModel.Experts> experts;
        private int favoriteNum;
        private int id;
        private String image;
        private String introduceShare;
        private String isDianzan;
        private String isFavorite;
        private int isPlay;
        private List<Object> labelList;
        private String rewardNum;
        private int shareNum;
        private String title;
        private int vedio;
        private String watchAmount;

        public String getAmount() {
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

        public String getIsDianzan() {
            return isDianzan;
        }

        public String getIsFavorite() {
            return isFavorite;
        }

        public int getIsPlay() {
            return isPlay;
        }

        public List<Object> getLabelList() {
            return labelList;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getTitle() {
            return title;
        }

        public int getVedio() {
            return vedio;
        }

        public String getWatchAmount() {
            return watchAmount;
        }
    }
}
