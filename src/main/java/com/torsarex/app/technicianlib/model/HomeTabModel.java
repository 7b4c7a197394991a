/*
 * Holds a list of classify tabs, each a TabistBean that can nest further TabistBeans, so the
 * result forms a tree. A node has two child lists, childClassify and childClassifys, stored
 * separately, plus parent ids, display names, a subscription string and a selection flag. Code
 * that walks the tree must check both child lists for null at every level.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class HomeTabModel implements Serializable {
    private List<TabistBean> result;

    public List<TabistBean> getResult() {
        return result;
    }

    public void setResult(List<TabistBean> result) {
        this.result = result;
    }


    /**
     * Refers to its own type through both child lists, so serializing one node serializes its
     * whole subtree.
     */
    public static class TabistBean implements Serializable {
        private String classifyId;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }
        /**
         * parentId and parentClassifyId are separate strings; setting a node's children does not
         * fill either of them in the children.
         */
        private String parentId;

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
        /**
         * level and num are Strings, so ordering or arithmetic on them needs parsing first.
         */
        private String level;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
        private String classifyName;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }
        private String classifyType;

        public String getClassifyType() {
            return classifyType;
        }

        public void setClassifyType(String classifyType) {
            this.classifyType = classifyType;
        }
        private String parentClassifyId;

        public String getParentClassifyId() {
            return parentClassifyId;
        }

        public void setParentClassifyId(String parentClassifyId) {
            this.parentClassifyId = parentClassifyId;
        }
        /**
         * A boolean starting false, while isSubscribed is a String starting null; the getter names
         * differ to match (isSelect versus getIsSubscribed).
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
        private String isSubscribed;

        public String getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(String isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
        private List<TabistBean> childClassify;

        public List<TabistBean> getChildClassify() {
            return childClassify;
        }

        public void setChildClassify(List<TabistBean> childClassify) {
            this.childClassify = childClassify;
        }
        private String cardType;

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }
        /**
         * Independent of childClassify: a node may fill either, both or neither, and the two lists
         * are never merged here.
         */
        private List<TabistBean> childClassifys;

        public List<TabistBean> getChildClassifys() {
            return childClassifys;
        }

        public void setChildClassifys(List<TabistBean> childClassifys) {
            this.childClassifys = childClassifys;
        }

    }
}
