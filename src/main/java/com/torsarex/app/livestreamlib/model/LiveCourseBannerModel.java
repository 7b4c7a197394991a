/*
 * Holds a list of banner entries, each a BannerImageListBean made of plain fields with getters and
 * setters. The list is returned and replaced as given, with no copy, and stays null until
 * setBannerImageList is called. The linkedId, linkedType, linkedUrl and name fields match the
 * arguments of LiveStreamLibListener.bannerJump.
 */
package com.torsarex.app.livestreamlib.model;

import java.util.List;

public class LiveCourseBannerModel {

    private List<BannerImageListBean> bannerImageList;

    public List<BannerImageListBean> getBannerImageList() {
        return bannerImageList;
    }

    public void setBannerImageList(List<BannerImageListBean> bannerImageList) {
        this.bannerImageList = bannerImageList;
    }

    /**
     * Static nested class, so entries can be created without an enclosing LiveCourseBannerModel
     * instance.
     */
    public static class BannerImageListBean {

        private String linkedId;
        private String image;
        /**
         * image and img are two separate fields; getImage and getImg read them independently, and
         * neither falls back to the other.
         */
        private String img;
        /**
         * linkedUrl and pclinkedUrl are stored independently, and nothing in this class chooses
         * between them.
         */
        private String linkedUrl;
        private int type;
        /**
         * createdOn is kept as a raw String, and no date parsing happens here.
         */
        private String createdOn;
        /**
         * sortNo is only stored; this class never sorts the list by it.
         */
        private int sortNo;
        private String pclinkedUrl;
        private String videoUrl;


        /**
         * int fields such as linkedType, id, status, type and sortNo read 0 when never set, while
         * String fields read null.
         */
        private int linkedType;
        private int id;
        private String picTitle;
        private int status;
        private String name;

        public String getLinkedId() {
            return linkedId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLinkedId(String linkedId) {
            this.linkedId = linkedId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLinkedUrl() {
            return linkedUrl;
        }

        public void setLinkedUrl(String linkedUrl) {
            this.linkedUrl = linkedUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getPclinkedUrl() {
            return pclinkedUrl;
        }

        public void setPclinkedUrl(String pclinkedUrl) {
            this.pclinkedUrl = pclinkedUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getLinkedType() {
            return linkedType;
        }

        public void setLinkedType(int linkedType) {
            this.linkedType = linkedType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicTitle() {
            return picTitle;
        }

        public void setPicTitle(String picTitle) {
            this.picTitle = picTitle;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
