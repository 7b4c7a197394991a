/*
 * Two-level category payload. classifyList and userTypeList each hold CategoryListBean items, and
 * each item can carry a smallTypeList of CategorySubListBean children. The child class has the
 * same eight string fields as its parent but no pos and no nested list, so the tree stops at two
 * levels. total is an int carried alongside and is not computed from either list here.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;
import java.util.List;

public class CommonClassListModel implements Serializable {
    /**
     * Both lists are null until set, so callers must check before iterating.
     */
    private List<CommonClassListModel.CategoryListBean> classifyList;
    private List<CommonClassListModel.CategoryListBean> userTypeList;
    /**
     * Defaults to 0 when never set, so zero cannot be told apart from a missing value.
     */
    private int total;

    public List<CommonClassListModel.CategoryListBean> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<CommonClassListModel.CategoryListBean> classifyList) {
        this.classifyList = classifyList;
    }

    public List<CommonClassListModel.CategoryListBean> getUserTypeList() {
        return userTypeList;
    }

    public void setUserTypeList(List<CommonClassListModel.CategoryListBean> userTypeList) {
        this.userTypeList = userTypeList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A top-level category; the outer model uses this same class for both of its lists.
     */
    public static class CategoryListBean implements Serializable {
        private String id;
        private String name;
        /**
         * The count is a String, so sorting or summing it needs parsing first.
         */
        private String num;
        /**
         * isStick, allowStick and recommend are strings too, so tests on them are string
         * comparisons against whatever values the data holds.
         */
        private String isStick;
        private String allowStick;
        private String recommend;
        private String image;
        /**
         * level is also a String, and nothing in this class checks it against the actual nesting
         * depth.
         */
        private String level;
        /**
         * The only int field in the class, 0 when never set.
         */
        private int pos;
        /**
         * Null when a category has no children; the children have no list of their own.
         */
        private List<CommonClassListModel.CategorySubListBean> smallTypeList;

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIsStick() {
            return isStick;
        }

        public void setIsStick(String isStick) {
            this.isStick = isStick;
        }

        public String getAllowStick() {
            return allowStick;
        }

        public void setAllowStick(String allowStick) {
            this.allowStick = allowStick;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public List<CommonClassListModel.CategorySubListBean> getSmallTypeList() {
            return smallTypeList;
        }

        public void setSmallTypeList(List<CommonClassListModel.CategorySubListBean> smallTypeList) {
            this.smallTypeList = smallTypeList;
        }
    }

    /**
     * A separate class rather than a reuse of CategoryListBean, so moving an item between levels
     * means copying its eight fields one by one.
     */
    public static class CategorySubListBean implements Serializable {
        private String id;
        private String name;
        private String num;
        private String isStick;
        private String allowStick;
        private String recommend;
        private String image;
        private String level;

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIsStick() {
            return isStick;
        }

        public void setIsStick(String isStick) {
            this.isStick = isStick;
        }

        public String getAllowStick() {
            return allowStick;
        }

        public void setAllowStick(String allowStick) {
            this.allowStick = allowStick;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
