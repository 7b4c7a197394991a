/*
 * Holds one page of VideoListBean items with paging fields from BasePageModel. Each item mixes
 * ints (amount, count, id, ispay, type) with strings, and carries a list of VideoLableModel labels
 * that each hold only a name. The int fields read as 0 when never set, the strings and the label
 * list as null, and no field is checked or derived from another.
 */
package com.torsarex.app.userlib.model.collect;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class TinyClassModel extends BasePageModel implements Serializable {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Static nested label type used by VideoListBean's labelList; its single field is a name.
     */
    public static class VideoLableModel extends BaseModel implements Serializable {

        private String labelname;

        public String getLabelname() {
            return labelname;
        }

        public void setLabelname(String labelname) {
            this.labelname = labelname;
        }
    }

    public static class VideoListBean extends BaseModel implements Serializable {

        /**
         * Stored as an int, so it defaults to 0 and accepts any int, negative values included;
         * nothing here bounds it.
         */
        private int amount;
        private int count;
        /**
         * The id is an int here, so it reads as 0 when unset, and a stored 0 cannot be told apart
         * from an id that was never set.
         */
        private int id;
        private String image;
        private String isactive;
        private int ispay;
        private List<VideoLableModel> labelList;
        /**
         * pay is text while ispay is an int; the two are set separately and nothing here keeps
         * them consistent.
         */
        private String pay;
        private String payAmount;
        private String time;
        private String title;
        private String tradeType;
        /**
         * type is an int and videoType a string; they are independent fields, each stored as
         * given.
         */
        private int type;
        private String videoType;
        private String videoUserName;
        /**
         * Kept as text, so a caller summing or sorting by it must parse it first; compared as
         * strings, "9" sorts after "10".
         */
        private String watchAmount;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIsactive() {
            return isactive;
        }

        public void setIsactive(String isactive) {
            this.isactive = isactive;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public List<VideoLableModel> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<VideoLableModel> labelList) {
            this.labelList = labelList;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getVideoUserName() {
            return videoUserName;
        }

        public void setVideoUserName(String videoUserName) {
            this.videoUserName = videoUserName;
        }

        public String getWatchAmount() {
            return watchAmount;
        }

        public void setWatchAmount(String watchAmount) {
            this.watchAmount = watchAmount;
        }
    }
}
