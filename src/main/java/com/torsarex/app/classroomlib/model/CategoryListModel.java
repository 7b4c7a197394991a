/*
 * Data holder for a category listing: a total, an image, and a list of categories, each with its
 * own list of subcategories. Every scalar value is a String except the per-category pos, and no
 * member parses or checks anything; the accessors only store and return what is set. Both nested
 * bean classes are inner (non-static) classes, so each instance belongs to an enclosing
 * CategoryListModel.
 */
package com.torsarex.app.classroomlib.model;

import java.io.Serializable;
import java.util.List;

public class CategoryListModel implements Serializable {
//    "total": "课程总数量",
//            "videoImg": "首位课程的图片",
public String videoImg;
    /**
     * Public like videoImg, so it can be read or written directly as well as through the
     * accessors; the count is kept as text and is never parsed here.
     */
    public String total;
    /**
     * Null until set; setProductTypeList keeps the caller's list reference rather than copying it,
     * so later changes to that list show through the getter.
     */
    public List<CategoryListBean> productTypeList;

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CategoryListBean> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(List<CategoryListBean> productTypeList) {
        this.productTypeList = productTypeList;
    }

    /**
     * Prints only the category list, through each CategoryListBean's toString; total and videoImg
     * are left out.
     */
    @Override
    public String toString() {
        return "CategoryListModel{" +
                "productTypeList=" + productTypeList +
                '}';
    }

    /**
     * Being a non-static inner class, each instance holds a reference to an enclosing
     * CategoryListModel, and Java serialization of a bean also writes that enclosing object.
     */
    public class CategoryListBean implements Serializable {
        //        {
//                "id": "类别ID",
//                "name": "类别名称",
//                "videoNum": "当前类别视频总数量",
//                "smallTypeList": [
//        {
//            "id": "小类别ID",
//                "name": "小类别名称",
//                "videoNum": "当前小类别视频总数量"
//        }
//      ]
//        }
        String id;
        String name;
        List<CategorySubListBean> smallTypeList;

        /**
         * Starts at -1 and changes only through setPos, so an unset position can be told apart
         * from index 0.
         */
        int pos = -1;

        String videoNum;

        /**
         * isStick, allowStick and recommend are raw strings; any comparison against flag values is
         * left to callers.
         */
        String isStick;
        String allowStick;
        String recommend;

        public String getAllowStick() {
            return allowStick;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setAllowStick(String allowStick) {
            this.allowStick = allowStick;
        }

        public String getIsStick() {
            return isStick;
        }

        public void setIsStick(String isStick) {
            this.isStick = isStick;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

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

        public String getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }

        public List<CategorySubListBean> getSmallTypeList() {
            return smallTypeList;
        }

        public void setSmallTypeList(List<CategorySubListBean> smallTypeList) {
            this.smallTypeList = smallTypeList;
        }

        /**
         * Omits pos, videoNum and the stick and recommend fields; subcategories print through
         * CategorySubListBean.toString.
         */
        @Override
        public String toString() {
            return "CategoryListBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", smallTypeList=" + smallTypeList +
                    '}';
        }
    }

    /**
     * Also a non-static inner class of CategoryListModel, so instances likewise need an enclosing
     * model; it has no nested list of its own.
     */
    public class CategorySubListBean implements Serializable {

        String id;
        String name;

        String isStick;
        String allowStick;
        String image;
        String recommend;

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getImage() {
            return image;
        }

        public String getAllowStick() {
            return allowStick;
        }

        public void setAllowStick(String allowStick) {
            this.allowStick = allowStick;
        }

        public String getIsStick() {
            return isStick;
        }

        public void setIsStick(String isStick) {
            this.isStick = isStick;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }

        /**
         * Declared after its accessors; field position in the class body has no effect on how they
         * behave.
         */
        String videoNum;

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

        /**
         * Prints only id and name.
         */
        @Override
        public String toString() {
            return "CategorySubListBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
