/*
 * Serializable holder for three lists of TypeListBean entries plus an int total. The lists share
 * one element type, so the same bean shape serves result, userTypeList and classifyList. Nothing
 * ties total to any list's size: it holds whatever was set, and 0 if nothing was set.
 */
package com.torsarex.app.commonlib.model.common;

import java.io.Serializable;
import java.util.List;

public class CommonAllClassModel implements Serializable {
    /**
     * Each list is null until set; getters return the stored list itself, not a copy.
     */
    private List<CommonAllClassModel.TypeListBean> result;
    private List<CommonAllClassModel.TypeListBean> userTypeList;
    private List<CommonAllClassModel.TypeListBean> classifyList;
    /**
     * Primitive int, so an unset total reads as 0 rather than null.
     */
    private int total;

    public List<CommonAllClassModel.TypeListBean> getResult() {
        return result;
    }

    public void setResult(List<CommonAllClassModel.TypeListBean> result) {
        this.result = result;
    }

    public List<CommonAllClassModel.TypeListBean> getUserTypeList() {
        return userTypeList;
    }

    public void setUserTypeList(List<CommonAllClassModel.TypeListBean> userTypeList) {
        this.userTypeList = userTypeList;
    }

    public List<CommonAllClassModel.TypeListBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<CommonAllClassModel.TypeListBean> classifyList) {
        this.classifyList = classifyList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Category entry; both id and classifyId are kept, and nothing here requires them to match.
     */
    public static class TypeListBean implements Serializable {
        private String id;
        private String classifyId;
        private String moduleId;
        private String imgUrl;
        private String classifyName;
        private String typeImage;
        /**
         * classifyParentId and level are Strings, so comparing or sorting by them numerically
         * needs parsing first.
         */
        private String classifyParentId;
        private String level;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getTypeImage() {
            return typeImage;
        }

        public void setTypeImage(String typeImage) {
            this.typeImage = typeImage;
        }

        public String getClassifyParentId() {
            return classifyParentId;
        }

        public void setClassifyParentId(String classifyParentId) {
            this.classifyParentId = classifyParentId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
