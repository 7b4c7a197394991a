/*
 * Gathers the data for the micro-class home banner area: a list of banner images, a publishClass
 * string, a rank entry and a list of user types. The top level is read-only; only a type entry's
 * id can be changed afterwards.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassHomeBannerModel implements java.io.Serializable {
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.bannerImage> bannerImageList;
    private String publishClass;
    private com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.ResultBean result;
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.TypeListBean> userTypeList;

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.bannerImage> getBannerImageList() {
        return bannerImageList;
    }

    public String getPublishClass() {
        return publishClass;
    }

    public com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.ResultBean getResult() {
        return result;
    }

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.TypeListBean> getUserTypeList() {
        return userTypeList;
    }

    /**
     * The class list's rank entry: whether it is shown ("0": not), its page and its picture.
     */
    public static class ResultBean implements java.io.Serializable {
        /**
         * isShowRank is a String, so the "0" test in the class comment is a text compare, and a
         * null value is not "0".
         */
        private String isShowRank;
        private String rankUrl;
        private String rankImg;

        public String getIsShowRank() {
            return isShowRank;
        }

        public String getRankUrl() {
            return rankUrl;
        }

        public String getRankImg() {
            return rankImg;
        }
    }

    public static class TypeListBean implements java.io.Serializable {
        private String id;
        private String parentId;
        private String typeImage;
        private String typeName;

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getTypeImage() {
            return typeImage;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * setId is the only setter in this model, so a caller can give a type entry a new id while
         * its parentId, name and image stay as filled.
         */
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Each banner holds a picture, a name and a link target made of an int linkedType plus a
     * linkedId and a linkedUrl; nothing in this class ties a given type to the target field it
     * uses.
     */
    public static class bannerImage implements java.io.Serializable {
        private String image;
        private String linkedId;
        private int linkedType;
        private String linkedUrl;
        private String name;

        public String getImage() {
            return image;
        }

        public String getLinkedId() {
            return linkedId;
        }

        public int getLinkedType() {
            return linkedType;
        }

        public String getLinkedUrl() {
            return linkedUrl;
        }

        public String getName() {
            return name;
        }
    }
}
