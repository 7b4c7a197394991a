package com.torsarex.app.commonlib.model;

import java.io.Serializable;
import java.util.List;

public class CommonBannerModel implements Serializable {
    private List<CommonBannerModel.listModel> list;
    private List<CommonBannerModel.listModel> cardList;

    public List<CommonBannerModel.listModel> getList() {
        return list;
    }

    public void setList(List<CommonBannerModel.listModel> list) {
        this.list = list;
    }

    public List<CommonBannerModel.listModel> getCardList() {
        return cardList;
    }

    public void setCardList(List<CommonBannerModel.listModel> cardList) {
        this.cardList = cardList;
    }

    public static class listModel implements Serializable {
        private String id;
        private String name;
        private String imageUrl;
        private String imageUrlFile;
        private String videoUrl;
        private String videoUrlFile;
        private String mediaType;
        private String flag;
        private String linkType;
        private String linkModuleCode;
        private String linkObjectId;
        private String nian;
        private String qi;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrlFile() {
            return imageUrlFile;
        }

        public void setImageUrlFile(String imageUrlFile) {
            this.imageUrlFile = imageUrlFile;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrlFile() {
            return videoUrlFile;
        }

        public void setVideoUrlFile(String videoUrlFile) {
            this.videoUrlFile = videoUrlFile;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkModuleCode() {
            return linkModuleCode;
        }

        public void setLinkModuleCode(String linkModuleCode) {
            this.linkModuleCode = linkModuleCode;
        }

        public String getLinkObjectId() {
            return linkObjectId;
        }

        public void setLinkObjectId(String linkObjectId) {
            this.linkObjectId = linkObjectId;
        }

        public String getNian() {
            return nian;
        }

        public void setNian(String nian) {
            this.nian = nian;
        }

        public String getQi() {
            return qi;
        }

        public void setQi(String qi) {
            this.qi = qi;
        }
    }
}
