/*
 * Serializable response holder for classification data, made of four lists of FristList entries,
 * one list of ClassifyList entries and a standalone TradeTypeList type. FristList refers to itself
 * through smallTypeList, so each entry can carry its own child list and the lists form trees of
 * any depth. Each nested type implements Serializable, so the whole object graph can go through
 * Java serialization. Every value is held as a String, even ones named like counts or levels, so
 * callers parse them themselves. No member reads another; the class only carries data between
 * whoever fills it and whoever reads it.
 */
package com.torsarex.app.commonlib.model.common;

import java.io.Serializable;
import java.util.List;

public class ClassifictionModel implements Serializable {
    /**
     * Each list field stays null until its setter is called; getters pass that null through rather
     * than an empty list.
     */
    private List<ClassifictionModel.FristList> orderList;
    private List<ClassifictionModel.FristList> tradeTypeList;
    private List<ClassifictionModel.FristList> statusList;
    private List<ClassifictionModel.FristList> classifyList;
    /**
     * Unlike the four FristList lists, result holds ClassifyList entries, which have their own
     * field set.
     */
    private List<ClassifictionModel.ClassifyList> result;

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this model.
     */
    public List<ClassifictionModel.FristList> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ClassifictionModel.FristList> orderList) {
        this.orderList = orderList;
    }

    public List<ClassifictionModel.FristList> getTradeTypeList() {
        return tradeTypeList;
    }

    public void setTradeTypeList(List<ClassifictionModel.FristList> tradeTypeList) {
        this.tradeTypeList = tradeTypeList;
    }

    public List<ClassifictionModel.FristList> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<ClassifictionModel.FristList> statusList) {
        this.statusList = statusList;
    }

    public List<ClassifictionModel.FristList> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<ClassifictionModel.FristList> classifyList) {
        this.classifyList = classifyList;
    }

    public List<ClassifictionModel.ClassifyList> getResult() {
        return result;
    }

    public void setResult(List<ClassifictionModel.ClassifyList> result) {
        this.result = result;
    }

    /**
     * Flat classification entry; parentId and classifyParentId are separate fields, and nothing
     * here keeps them in step.
     */
    public static class ClassifyList implements Serializable {
        private String classifyName;
        private String classifyId;
        private String level;
        private String parentId;
        private String imgUrl;
        private String update;
        private String newSubscribe;
        private String classifyParentId;
        private String name;
        /**
         * brandList is a single String here, not a list, so any list structure in it must be
         * parsed by the caller.
         */
        private String brandList;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getNewSubscribe() {
            return newSubscribe;
        }

        public void setNewSubscribe(String newSubscribe) {
            this.newSubscribe = newSubscribe;
        }

        public String getClassifyParentId() {
            return classifyParentId;
        }

        public void setClassifyParentId(String classifyParentId) {
            this.classifyParentId = classifyParentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrandList() {
            return brandList;
        }

        public void setBrandList(String brandList) {
            this.brandList = brandList;
        }
    }

    /**
     * Tree node: smallTypeList holds child FristList entries of the same shape, which can hold
     * children of their own.
     */
    public static class FristList implements Serializable {
        private String name;
        private String order;
        private String videoNum;
        private String tradeType;
        private String num;
        private String status;
        private String parentId;
        private String id;
        private String level;
        /**
         * Null when set from a source that has no children; a leaf node may have either null or an
         * empty list.
         */
        private List<FristList> smallTypeList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * Returns the live child list, so changes made through it show up in this node.
         */
        public List<FristList> getSmallTypeList() {
            return smallTypeList;
        }

        public void setSmallTypeList(List<FristList> smallTypeList) {
            this.smallTypeList = smallTypeList;
        }
    }


    /**
     * Three-field entry with name, videoNum and tradeType; it is not the element type of
     * tradeTypeList, which holds FristList.
     */
    public static class TradeTypeList implements Serializable {
        private String name;
        private String videoNum;
        private String tradeType;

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

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }
    }
}
