/*
 * Models a tree of classification nodes for subscription screens: the top object holds a result
 * list of root nodes, and each TreeListForSubscribeList node holds its own childClassifys list of
 * the same type, so the tree can nest to any depth. A node records its parent both by a numeric id
 * and by name, plus a level, a subscription state and a selection state. Walking the tree means
 * recursing through getChildClassifys, which returns null for a node whose children were never
 * set.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;

public class TreeListForSubscribe2Model {

    /**
     * Root nodes only; deeper nodes are reached through each node's childClassifys.
     */
    private List<TreeListForSubscribeList> result;

    public List<TreeListForSubscribeList> getResult() {
        return result;
    }

    public void setResult(List<TreeListForSubscribeList> result) {
        this.result = result;
    }

    /**
     * Static nested class, so nodes can be created without an outer TreeListForSubscribe2Model
     * instance.
     */
    public static class TreeListForSubscribeList {
        /**
         * Starts at 0 and is kept apart from childClassifys, so it is not updated when the
         * children change.
         */
        private int number = 0;
        /**
         * Boxed Boolean starting at false; setSelected accepts null, and code that unboxes
         * getSelected in a condition would then throw NullPointerException.
         */
        private Boolean isSelected = false;
        private List<TreeListForSubscribeList> childClassifys;
        private String classifyId;
        private String classifyName;
        private String classifyType;
        /**
         * Held as an int while identityName carries a text form; the two are set independently.
         */
        private int identity;
        private String identityName;
        private String imgUrl;
        private int isSubscribed;
        /**
         * Plain int depth value as supplied; nothing here checks it against the node's actual
         * position in the tree.
         */
        private int level;
        /**
         * An int, while classifyId is a String, so matching a child to its parent needs a
         * conversion such as Integer.parseInt on classifyId or String.valueOf on this value.
         */
        private int parentClassifyId;
        private String parentClassifyName;
        private String selId;
        private String selText;
        private String sort;
        private String userClassifySubscribedId;
        private String userId;

        public Boolean getSelected() {
            return isSelected;
        }

        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<TreeListForSubscribeList> getChildClassifys() {
            return childClassifys;
        }

        public void setChildClassifys(List<TreeListForSubscribeList> childClassifys) {
            this.childClassifys = childClassifys;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClassifyType() {
            return classifyType;
        }

        public void setClassifyType(String classifyType) {
            this.classifyType = classifyType;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(int isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getParentClassifyId() {
            return parentClassifyId;
        }

        public void setParentClassifyId(int parentClassifyId) {
            this.parentClassifyId = parentClassifyId;
        }

        public String getParentClassifyName() {
            return parentClassifyName;
        }

        public void setParentClassifyName(String parentClassifyName) {
            this.parentClassifyName = parentClassifyName;
        }

        public String getSelId() {
            return selId;
        }

        public void setSelId(String selId) {
            this.selId = selId;
        }

        public String getSelText() {
            return selText;
        }

        public void setSelText(String selText) {
            this.selText = selText;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getUserClassifySubscribedId() {
            return userClassifySubscribedId;
        }

        public void setUserClassifySubscribedId(String userClassifySubscribedId) {
            this.userClassifySubscribedId = userClassifySubscribedId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
