package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassHomeBannerModel implements java.io.Serializable {
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.bannerImage> bannerImageList;
    private String publishClass;
    private List<com.torsarex.app.journallib.model.JournalSearchModel.ResultBean> result;
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.TypeListBean> userTypeList;

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.bannerImage> getBannerImageList() {
        return bannerImageList;
    }

    public String getPublishClass() {
        return publishClass;
    }

    public List<com.torsarex.app.journallib.model.JournalSearchModel.ResultBean> getResult() {
        return result;
    }

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel.TypeListBean> getUserTypeList() {
        return userTypeList;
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

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class bannerImage implements java.io.Serializable {
        private String image;
        private String linkedId;
        private String linkedType;
        private String linkedUrl;
        private String name;

        public String getImage() {
            return image;
        }

        public String getLinkedId() {
            return linkedId;
        }

        public String getLinkedType() {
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
