/*
 * Describes one course: its price and pay state, counts, texts, speaker, labels, the author's
 * profile and the catalogue entries that make it up. The top class and two of its nested types are
 * read-only through getters. CourseCatalogModel is the exception: its currentPlay and selected
 * flags have setters, so a caller can mark which entry plays and which is picked without touching
 * the rest. The nested lists and userDetail are null when not filled in.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class CourseDetailModel implements java.io.Serializable {
    /**
     * amount is an int and payAmount a string; the class does no conversion between them, so
     * callers read whichever form they need.
     */
    private int amount;
    private String buyCode;
    private int dataNum;
    private String dataUrl;
    private int favoriteNum;
    private String id;
    private String image;
    private String introduce;
    private int isDianzan;
    private int isFavorite;
    /**
     * ispay, pay and tradeType are separate int flags; nothing in this class derives one from
     * another or checks that they agree.
     */
    private int ispay;
    private List<com.torsarex.app.classroomlib.model.CourseDetailModel.LabelModel> labelList;
    private int pay;
    private String payAmount;
    private int rewardNum;
    private int shareNum;
    private String speaker;
    private String title;
    /**
     * totalTime and watchAmount are strings, unlike the int counts above, so any arithmetic on
     * them needs the caller to parse them first.
     */
    private String totalTime;
    private int tradeType;
    private com.torsarex.app.classroomlib.model.CourseDetailModel.UserDetailModel userDetail;
    private String userid;
    /**
     * Catalogue entries in list order; null when absent, so callers must check before iterating.
     */
    private List<com.torsarex.app.classroomlib.model.CourseDetailModel.CourseCatalogModel> videoSubList;
    private String videoUserIntroduce;
    private String watchAmount;

    public int getAmount() {
        return amount;
    }

    public String getBuyCode() {
        return buyCode;
    }

    public int getDataNum() {
        return dataNum;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsDianzan() {
        return isDianzan;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIspay() {
        return ispay;
    }

    public List<com.torsarex.app.classroomlib.model.CourseDetailModel.LabelModel> getLabelList() {
        return labelList;
    }

    public int getPay() {
        return pay;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public int getTradeType() {
        return tradeType;
    }

    public com.torsarex.app.classroomlib.model.CourseDetailModel.UserDetailModel getUserDetail() {
        return userDetail;
    }

    public String getUserid() {
        return userid;
    }

    public List<com.torsarex.app.classroomlib.model.CourseDetailModel.CourseCatalogModel> getVideoSubList() {
        return videoSubList;
    }

    public String getVideoUserIntroduce() {
        return videoUserIntroduce;
    }

    public String getWatchAmount() {
        return watchAmount;
    }

    /**
     * One entry of the course catalogue. Besides the reply fields, it holds two flags, currentPlay
     * and selected, and these are the only fields in this file with setters. Because the class is
     * Serializable, both flags travel with the object if it is serialized.
     */
    public static class CourseCatalogModel implements java.io.Serializable {
        private boolean currentPlay;
        private String id;
        private String longtime;
        private boolean selected;
        private int status;
        private String title;
        private String trySee;
        private String url;
        /**
         * watchTime is an int while longtime is a string, so comparing the two needs a parse
         * first.
         */
        private int watchTime;

        public String getId() {
            return id;
        }

        public String getLongtime() {
            return longtime;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTrySee() {
            return trySee;
        }

        public String getUrl() {
            return url;
        }

        public int getWatchTime() {
            return watchTime;
        }

        public boolean isCurrentPlay() {
            return currentPlay;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Setting this flag on one entry does not clear it on the others, so a caller that wants a
         * single playing entry must reset the rest itself.
         */
        public void setCurrentPlay(boolean currentPlay) {
            this.currentPlay = currentPlay;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class LabelModel implements java.io.Serializable {
        private String labelname;

        public String getLabelname() {
            return labelname;
        }
    }

    public static class UserDetailModel implements java.io.Serializable {
        /**
         * The field is named hosipitalName and its getter matches, so any name-based mapping must
         * use that exact spelling.
         */
        private String hosipitalName;
        private String id;
        private String imageUrl;
        private String userName;

        public String getHosipitalName() {
            return hosipitalName;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserName() {
            return userName;
        }
    }
}
