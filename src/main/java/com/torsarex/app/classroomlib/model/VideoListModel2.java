/*
 * Serializable data holder for one video record: payment fields, timing strings, counters, author
 * fields and four nested lists, each exposed through a plain getter and setter that stores or
 * returns the reference as is. VideoSubList is a static nested class and can be created on its
 * own, while Videouser1List, Videouser2List and VideouserList are inner classes, so each of their
 * instances is tied to an enclosing VideoListModel2. Nothing is validated or derived; unset
 * strings and lists stay null and unset ints stay 0.
 */
package com.torsarex.app.classroomlib.model;

import java.io.Serializable;
import java.util.List;

public class VideoListModel2 implements Serializable {
    /**
     * Payment values are kept as strings, so any arithmetic on payAmount needs parsing by the
     * caller, and a null value must be handled before that.
     */
    private String tradeType;// --------------------------------支付类型
    private String payAmount;// --------------------------------支付金额
    private String userId;// --------------------------------创建人
    private String speaker;

    private String startTime;// 开始时间
    /**
     * The int fields default to 0, so a stored 0 cannot be told apart from a value that was never
     * set.
     */
    private int alreadyPay;
    /**
     * amount, bigNum and count are independent ints; none is derived from the lists, so they may
     * disagree with the list sizes.
     */
    private int amount;
    private int bigNum;
    private int count;
    /**
     * createdOn, endTime, longTime, time and systemtime are plain strings; the class does no date
     * parsing, so any ordering or duration has to be worked out by the caller.
     */
    private String createdOn;
    private String detailImg;
    private String endTime;
    /**
     * id is a string here, while VideoSubList keeps its id as an int.
     */
    private String id;
    private String image;
    /**
     * isDianzan and isFavorite are ints rather than booleans; the class attaches no meaning to
     * particular values.
     */
    private int isDianzan;
    private int isFavorite;
    private String introduce;

    /**
     * isactive, ispay, pay and userPay are strings, so any check on them must use equals and allow
     * for null rather than test a boolean.
     */
    private String isactive;
    private String adminUserName;
    private String ispay;
    private String longTime;
    private String pay;
    private String time;
    private String title;
    /**
     * type is an int while videoType is a string; the two are stored separately and nothing keeps
     * them in step.
     */
    private int type;
    private String systemtime;
    private String videoType;// 视频类型

    private String videoUserId;// 发表人ID
    private String videoUserIntroduce;// 发表人介绍
    private String videoUserName;// 发表人姓名
    private String userPay;// 是否购买

    /**
     * The three user lists share one element shape, rollname and userId ints, yet use distinct
     * types, so a list of one cannot be assigned to another.
     */
    private List<Videouser1List> videouser1List;
    private List<Videouser2List> videouser2List;

    private List<VideouserList> videouserList;
    /**
     * All four lists start null; the setters keep the passed list itself, so later edits by the
     * caller show up here.
     */
    private List<VideoSubList> videoSubList;

    public String getTradeType() {
        return tradeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getUserPay() {
        return userPay;
    }

    public void setUserPay(String userPay) {
        this.userPay = userPay;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    public String getAdminUserName() {
        return adminUserName;
    }

    public void setAlreadyPay(int alreadyPay) {
        this.alreadyPay = alreadyPay;
    }

    public int getAlreadyPay() {
        return alreadyPay;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setBigNum(int bigNum) {
        this.bigNum = bigNum;
    }

    public int getBigNum() {
        return bigNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public String getIspay() {
        return ispay;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    public String getLongTime() {
        return longTime;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPay() {
        return pay;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getSystemtime() {
        return systemtime;
    }

    public void setSystemtime(String systemtime) {
        this.systemtime = systemtime;
    }

    public void setVideoSubList(List<VideoSubList> videoSubList) {
        this.videoSubList = videoSubList;
    }

    public int getIsDianzan() {
        return isDianzan;
    }

    public void setIsDianzan(int isDianzan) {
        this.isDianzan = isDianzan;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<VideoSubList> getVideoSubList() {
        return videoSubList;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoUserId(String videoUserId) {
        this.videoUserId = videoUserId;
    }

    public String getVideoUserId() {
        return videoUserId;
    }

    public void setVideoUserIntroduce(String videoUserIntroduce) {
        this.videoUserIntroduce = videoUserIntroduce;
    }

    public String getVideoUserIntroduce() {
        return videoUserIntroduce;
    }

    public void setVideoUserName(String videoUserName) {
        this.videoUserName = videoUserName;
    }

    public String getVideoUserName() {
        return videoUserName;
    }

    public void setVideouser1List(List<Videouser1List> videouser1List) {
        this.videouser1List = videouser1List;
    }

    public List<Videouser1List> getVideouser1List() {
        return videouser1List;
    }

    public void setVideouser2List(List<Videouser2List> videouser2List) {
        this.videouser2List = videouser2List;
    }

    public List<Videouser2List> getVideouser2List() {
        return videouser2List;
    }

    public void setVideouserList(List<VideouserList> videouserList) {
        this.videouserList = videouserList;
    }

    public List<VideouserList> getVideouserList() {
        return videouserList;
    }

    /**
     * Static, so instances need no enclosing VideoListModel2, and serializing one writes only its
     * own six fields.
     */
    public static class VideoSubList implements Serializable {

        /**
         * An int here, unlike the string id of the enclosing record, so the two cannot be compared
         * directly.
         */
        private int id;
        /**
         * longtime, size and substarttime are stored as strings with no parsing or unit handling.
         */
        private String longtime;
        private String size;
        private String substarttime;
        private String title;
        private String url;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setLongtime(String longtime) {
            this.longtime = longtime;
        }

        public String getLongtime() {
            return longtime;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSubstarttime(String substarttime) {
            this.substarttime = substarttime;
        }

        public String getSubstarttime() {
            return substarttime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }


    /**
     * Inner class: each instance holds a hidden reference to an enclosing VideoListModel2, so
     * creating one needs an outer instance (outer.new Videouser1List()), and serializing it also
     * writes that whole outer object.
     */
    public class Videouser1List implements Serializable {
        private int rollname;
        /**
         * An int here, while the enclosing record keeps its own userId as a string.
         */
        private int userId;

        public void setRollname(int rollname) {
            this.rollname = rollname;
        }

        public int getRollname() {
            return rollname;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Same shape as Videouser1List with the same tie to an outer instance; a change to one of the
     * three classes is not carried over to the others.
     */
    public class Videouser2List implements Serializable {
        private int rollname;
        private int userId;

        public void setRollname(int rollname) {
            this.rollname = rollname;
        }

        public int getRollname() {
            return rollname;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Third copy of the rollname and userId shape, again an inner class bound to its enclosing
     * VideoListModel2.
     */
    public class VideouserList implements Serializable {
        private int rollname;
        private int userId;

        public void setRollname(int rollname) {
            this.rollname = rollname;
        }

        public int getRollname() {
            return rollname;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
