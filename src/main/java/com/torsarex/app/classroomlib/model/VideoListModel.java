package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class VideoListModel implements java.io.Serializable {
    private int amount;
    private List pageCount;
    private String videoList;
    private String videoTranieImg;

    public int getAmount() {
        return amount;
    }

    public List getPageCount() {
        return pageCount;
    }

    public String getVideoList() {
        return videoList;
    }

    public String getVideoTranieImg() {
        return videoTranieImg;
    }

    public static class VideoListBean implements java.io.Serializable {
        private String alreadyPay;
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
        private int pay;
        private String payAmount;
        private String speaker;
        private String title;
        private CharSequence tradeType;
        private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> type;
        private int videoSubList;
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

        public int getPay() {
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

        public CharSequence getTradeType() {
            return tradeType;
        }

        public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel.DataArrayBean.ListBean> getType() {
            return type;
        }

        public int getVideoSubList() {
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
