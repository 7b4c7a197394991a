/*
 * A three-level serializable tree. The top object holds one ResultBean, which holds the page
 * counters and a list of SubscribeCommentListBean entries. Each of those entries may hold a
 * further list of SlistBean entries. Every level is plain fields behind getters and setters, and
 * every reference starts null, so reading a nested value means checking each step; on a fresh
 * object getResult() already returns null. Lists are stored and returned by reference, not copied.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;
import java.util.List;

public class UnifiedCommentModel implements Serializable {
    /**
     * This is the only top-level field, and all data sits under it.
     */
    private UnifiedCommentModel.ResultBean result;

    public UnifiedCommentModel.ResultBean getResult() {
        return result;
    }

    public void setResult(UnifiedCommentModel.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private List<UnifiedCommentModel.SubscribeCommentListBean> subscribeCommentList;
        /**
         * pageCount and amount are separate ints, both 0 until set. Nothing here derives one from
         * the other or from the size of the list.
         */
        private int pageCount;
        private int amount;

        public List<UnifiedCommentModel.SubscribeCommentListBean> getSubscribeCommentList() {
            return subscribeCommentList;
        }

        public void setSubscribeCommentList(List<UnifiedCommentModel.SubscribeCommentListBean> subscribeCommentList) {
            this.subscribeCommentList = subscribeCommentList;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * Each of the five fields here also appears, with the same name and type, in
     * SubscribeCommentListBean, so values can move between the two levels field by field.
     */
    public static class SlistBean implements Serializable {
        /**
         * commentId is an int here and in SubscribeCommentListBean, while that bean's id is a
         * String. The two identifiers therefore cannot be compared without a conversion.
         */
        private int commentId;
        private String userName;
        private String content;
        private String commentName;
        private String commentContent;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentName() {
            return commentName;
        }

        public void setCommentName(String commentName) {
            this.commentName = commentName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }
    }

    public static class SubscribeCommentListBean implements Serializable {
        /**
         * slist holds the nested level. It stays null until set, so an entry with no nested items
         * may report null rather than an empty list.
         */
        private List<UnifiedCommentModel.SlistBean> slist;
        private String id;
        private String subscribeId;
        private String userName;
        /**
         * This field is spelled isDianZan with a capital Z and typed int, while CommonDiscuzzModel
         * uses isDianzan. The accessor names differ in the same way: getIsDianZan here,
         * getIsDianzan there.
         */
        private int isDianZan;
        private int amount;
        /**
         * The field is named imageUrl here, not userImageUrl as in the other models.
         */
        private String imageUrl;
        private String createdOn;
        private String content;
        private String userId;
        /**
         * The commentId, commentName and commentContent trio sits beside the entry's own content
         * and userName, so one entry carries two name/text pairs.
         */
        private int commentId;
        private String commentName;
        private String commentContent;

        public List<UnifiedCommentModel.SlistBean> getSlist() {
            return slist;
        }

        public void setSlist(List<UnifiedCommentModel.SlistBean> slist) {
            this.slist = slist;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(String subscribeId) {
            this.subscribeId = subscribeId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getIsDianZan() {
            return isDianZan;
        }

        public void setIsDianZan(int isDianZan) {
            this.isDianZan = isDianZan;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getCommentName() {
            return commentName;
        }

        public void setCommentName(String commentName) {
            this.commentName = commentName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }
    }
}
