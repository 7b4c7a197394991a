/*
 * Wraps a list of classification nodes that can form a tree. Each ChildBean may hold its own
 * childClassifys list of the same type, while parentClassifyId and parentClassifyName point
 * upward. Per-user flags isInterested and isSubscribed, plus a subscription id, sit on each node.
 */
package com.torsarex.app.model;

import java.util.List;

public class InterestedClassifyListModel {


    /**
     * Null until setResult runs, since no default list is created.
     */
    private List<ChildBean> result;

    public List<ChildBean> getResult() {
        return result;
    }

    public void setResult(List<ChildBean> result) {
        this.result = result;
    }

    /**
     * Fields are public and also have getters and setters, so code may use either route and both
     * reach the same value. As a static nested class it needs no outer instance.
     */
    public static class ChildBean {

        public String userId;
        /**
         * Both ids are ints and default to 0 when never set.
         */
        public int parentClassifyId;
        public int classifyId;
        public String classifyName;
        public int classifyType;
        public String imgUrl;
        public String identity;
        public String identityName;


        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        /**
         * level, sort, selId and selText are kept as Strings.
         */
        public String level;
        public String sort;
        public String selId;
        public String selText;
        public String parentClassifyName;  //父ID名称

        public String userClassifySubscribedId;
        /**
         * Both flags are ints that default to 0; the class itself defines no other meaning.
         */
        public int isInterested;
        public int isSubscribed;
        /**
         * Recursive list of the same type, so nesting can go to any depth. It stays null on a node
         * whose children were never set, so tree walks must handle null as well as empty.
         */
        public List<ChildBean> childClassifys;



        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getParentClassifyId() {
            return parentClassifyId;
        }

        public void setParentClassifyId(int parentClassifyId) {
            this.parentClassifyId = parentClassifyId;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getClassifyType() {
            return classifyType;
        }

        public void setClassifyType(int classifyType) {
            this.classifyType = classifyType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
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

        public String getParentClassifyName() {
            return parentClassifyName;
        }

        public void setParentClassifyName(String parentClassifyName) {
            this.parentClassifyName = parentClassifyName;
        }

        public String getUserClassifySubscribedId() {
            return userClassifySubscribedId;
        }

        public void setUserClassifySubscribedId(String userClassifySubscribedId) {
            this.userClassifySubscribedId = userClassifySubscribedId;
        }

        public int getIsInterested() {
            return isInterested;
        }

        public void setIsInterested(int isInterested) {
            this.isInterested = isInterested;
        }

        public int getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(int isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public List<ChildBean> getChildClassifys() {
            return childClassifys;
        }

        public void setChildClassifys(List<ChildBean> childClassifys) {
            this.childClassifys = childClassifys;
        }

    }
}
