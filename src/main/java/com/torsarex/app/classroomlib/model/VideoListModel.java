/*
 * Holds one page of a video list: a total, a page count, an image string and the list of
 * VideoListBean items. Each item extends BaseModel and mixes string and int fields. Items reuse
 * VideoLableModel for their labels and VideoListModel2.VideoSubList for their sub-entries, so
 * changes to those types affect this reply too. Nothing here can be set, and unset fields read as
 * null or 0.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class VideoListModel implements java.io.Serializable {
    private int amount;
    /**
     * pageCount is an int, so it can be compared with a page index directly. amount is also an int
     * here, unlike the string amount of each item.
     */
    private int pageCount;
    private List<com.torsarex.app.classroomlib.model.VideoListModel.VideoListBean> videoList;
    private String videoTranieImg;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<com.torsarex.app.classroomlib.model.VideoListModel.VideoListBean> getVideoList() {
        return videoList;
    }

    public String getVideoTranieImg() {
        return videoTranieImg;
    }

    /**
     * One list item. Unlike the other nested classes in these models, it extends BaseModel instead
     * of implementing Serializable itself.
     */
    public static class VideoListBean extends com.torsarex.app.frameworklib.model.BaseModel {
        private String alreadyPay;
        /**
         * Most counts and prices here are strings (amount, count, payAmount, watchAmount), while
         * ispay and type are ints, so any numeric use of the strings needs parsing.
         */
        private String amount;
        private String bigNum;
        private String count;
        private String createdOn;
        private String id;
        private String image;
        private String isactive;
        private int ispay;
        private List<com.torsarex.app.classroomlib.model.VideoLableModel> labelList;
        private String longTime;
        private String pay;
        private String payAmount;
        private String speaker;
        private String title;
        private String tradeType;
        private int type;
        /**
         * Sub-entries use the VideoSubList type of VideoListModel2, not a type declared in this
         * class.
         */
        private List<com.torsarex.app.classroomlib.model.VideoListModel2.VideoSubList> videoSubList;
        private String videoType;
        private String videoUserName;
        private String watchAmount;

        public String getAlreadyPay() {
            return alreadyPay;
        }

        public String getAmount() {
            return amount;
        }

        public String getBigNum() {
            return bigNum;
        }

        public String getCount() {
            return count;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIsactive() {
            return isactive;
        }

        public int getIspay() {
            return ispay;
        }

        public List<com.torsarex.app.classroomlib.model.VideoLableModel> getLabelList() {
            return labelList;
        }

        public String getLongTime() {
            return longTime;
        }

        public String getPay() {
            return pay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getSpeaker() {
            return speaker;
        }

        public String getTitle() {
            return title;
        }

        public String getTradeType() {
            return tradeType;
        }

        public int getType() {
            return type;
        }

        public List<com.torsarex.app.classroomlib.model.VideoListModel2.VideoSubList> getVideoSubList() {
            return videoSubList;
        }

        public String getVideoType() {
            return videoType;
        }

        public String getVideoUserName() {
            return videoUserName;
        }

        public String getWatchAmount() {
            return watchAmount;
        }
    }
}
