/*
 * Banner payload holding a list of banner entries and a card list, with jumpBannerTarget handing a
 * tapped entry to the host through CommonLibManager's listener. Each listModel entry carries media
 * addresses, a media type, an int flag, link fields and two more strings. This class decides
 * nothing about where a banner leads; that is left to the listener's jumpBanner.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;
import java.util.List;

public class CommonBannerModel implements Serializable {
    /**
     * Null until set, in which case jumpBannerTarget does nothing.
     */
    private List<CommonBannerModel.listModel> list;
    private List<com.galtatec.common.module.AiYiCardModule> cardList;

    /**
     * 打开第 position 个轮播图的目标（由宿主的 CommonLibManager 监听处理）；不是 Activity 或没有该项时不做事。
     */
    public void jumpBannerTarget(android.content.Context context, int position) {
        // Each guard returns quietly. The context must be an Activity because jumpBanner takes
        // one, the index must fall inside the list, and init must already have run. With three
        // entries, position 2 passes and position 3 returns.
        if (!(context instanceof android.app.Activity) || list == null || position < 0 || position >= list.size()
                || com.torsarex.app.commonlib.CommonLibManager.getLibListener() == null) {
            return;
        }
        // The entry is passed as a plain Object, so the listener must cast it back to listModel to
        // read its fields.
        com.torsarex.app.commonlib.CommonLibManager.getLibListener().jumpBanner((android.app.Activity) context, position, list.get(position));
    }

    public List<CommonBannerModel.listModel> getList() {
        return list;
    }

    public void setList(List<CommonBannerModel.listModel> list) {
        this.list = list;
    }

    public List<com.galtatec.common.module.AiYiCardModule> getCardList() {
        return cardList;
    }

    public void setCardList(List<com.galtatec.common.module.AiYiCardModule> cardList) {
        this.cardList = cardList;
    }

    public static class listModel implements Serializable {
        private String id;
        private String name;
        private String imageUrl;
        /**
         * Stored next to imageUrl as a separate string; neither field is derived from the other
         * here.
         */
        private String imageUrlFile;
        private String videoUrl;
        private String videoUrlFile;
        private String mediaType;
        /**
         * An int, so it is 0 when never set, unlike the String fields, which are null.
         */
        private int flag;
        private String linkType;
        /**
         * Held as a String, while ModuleConstants.getByCode takes an int, so matching it to a
         * module constant needs parsing first.
         */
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

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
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
