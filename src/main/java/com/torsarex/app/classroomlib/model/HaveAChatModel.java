/*
 * Holds one page of a video listing: three paging counts and three lists of video entries, each
 * entry a plain holder of strings and int flags. Every setter stores what it is given and every
 * getter returns it unchanged, so nothing is parsed, checked or computed here. Because
 * LiaoVideoList is an inner class, each entry must be built from an existing model, as in
 * model.new LiaoVideoList(), and stays tied to that model.
 */
package com.torsarex.app.classroomlib.model;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Extending LitePal's DataSupport lets the model be saved through that library. Being Serializable
 * lets the whole object, including the entries in its lists, be put into a bundle or intent extra.
 */
public class HaveAChatModel extends DataSupport implements Serializable{
    /**
     * The three counts are independent: none is derived from the others. For example, amount 25
     * with countPerPage 10 leaves pageCount at whatever the setter last gave, or 0 if it was never
     * called.
     */
    int amount;
    int pageCount;
    int countPerPage;
    /**
     * All three lists hold the same entry type and may be null until their setters run. No getter
     * guards against null, so callers must check before iterating.
     */
    private List<LiaoVideoList> videoList;
    private List<LiaoVideoList> gaoVideoList;
    private List<LiaoVideoList> liaoVideoList;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCountPerPage(int countPerPage) {
        this.countPerPage = countPerPage;
    }

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCountPerPage() {
        return countPerPage;
    }

    /**
     * The list reference is kept as given, not copied, so later changes the caller makes to that
     * list show through this model.
     */
    public void setLiaoVideoList(List<LiaoVideoList> liaoVideoList) {
        this.liaoVideoList = liaoVideoList;
    }

    public List<LiaoVideoList> getLiaoVideoList() {
        return liaoVideoList;
    }

    public List<LiaoVideoList> getGaoVideoList() {
        return gaoVideoList;
    }

    public void setGaoVideoList(List<LiaoVideoList> gaoVideoList) {
        this.gaoVideoList = gaoVideoList;
    }

    public List<LiaoVideoList> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<LiaoVideoList> videoList) {
        this.videoList = videoList;
    }

    /**
     * An inner, non-static class that is Serializable, so a HaveAChatModel can be serialized
     * whole while these lists hold entries. Each entry also holds a reference to its outer model.
     */
    public class LiaoVideoList implements Serializable {
        /**
         * Every text field, counts and times included, stays the raw string it was set to. Callers
         * must parse them themselves and handle null or non-numeric values.
         */
        private String id;
        private String longTime;
        private String title;
        /**
         * This is a String, unlike the outer model's int amount of the same name, so the two
         * cannot be compared or assigned without a conversion.
         */
        private String amount;
        private String createTime;
        private String endTime;
        private String startTime;
        private String watchAmount;
        private int isNew;//是否是最新
        private int isTop;//是否是最热
        private int isDianzan;//是否被点赞
        private int isFavorite;
        private int isFollow;
        /**
         * The explicit 0 equals Java's int default, so a new entry starts with isPlay at 0 like
         * every other flag. The value changes only through setIsPlay.
         */
        private int isPlay= 0;
        /**
         * Only shareNum among the counters is an int. favoriteNum, videoNum, watchAmount and
         * commentAmount are strings, so arithmetic on them needs parsing first.
         */
        private int shareNum;
        private String image;
        private String vedio;
        private String commentAmount;
        private String introduce;
        private String weekDay;
        private String introduceShare;//分享描述
        private String favoriteNum;
        private String videoNum;
        private int status;

        public String getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFavoriteNum() {
            return favoriteNum;
        }

        public void setFavoriteNum(String favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public String getIntroduceShare() {
            return introduceShare;
        }

        public void setIntroduceShare(String introduceShare) {
            this.introduceShare = introduceShare;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setCommentAmount(String commentAmount) {
            this.commentAmount = commentAmount;
        }

        public String getCommentAmount() {
            return commentAmount;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setVedio(String vedio) {
            this.vedio = vedio;
        }

        public String getVedio() {
            return vedio;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setIsDianzan(int isDianzan) {
            this.isDianzan = isDianzan;
        }

        public int getIsDianzan() {
            return isDianzan;
        }

        public void setWatchAmount(String watchAmount) {
            this.watchAmount = watchAmount;
        }

        public String getWatchAmount() {
            return watchAmount;
        }

        public void setLongTime(String longTime) {
            this.longTime = longTime;
        }

        public String getLongTime() {
            return longTime;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public int getIsPlay() {
            return isPlay;
        }

        public void setIsPlay(int isPlay) {
            this.isPlay = isPlay;
        }

        /**
         * startTime, endTime and createTime are returned exactly as stored. No format or order is
         * enforced, so an endTime earlier than startTime is accepted as is.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
