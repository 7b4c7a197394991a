/*
 * Holds one page of a discussion: the commentList, the total commentNum and the pageCount. Each
 * CommentListBean can hold its own replyList of the same type, so replies nest as deep as the
 * reply goes, and code walking them must recurse or stop at a chosen level. Only amount and
 * isDianzan have setters, which lets a screen change those two values on a held comment.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class WktDiscussModel implements java.io.Serializable {
    private List<CommentListBean> commentList;
    private int commentNum;
    private int pageCount;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * One comment. id is a string while commentId is an int, so comparing the two needs a
     * conversion.
     */
    public static class CommentListBean implements java.io.Serializable {
        private int amount;
        private String commentContent;
        private int commentId;
        private String commentName;
        private int commentNum;
        private String content;
        private String createdOn;
        private String id;
        private int isDianzan;
        /**
         * Has the same type as the enclosing bean and stays null unless the reply fills it.
         */
        private List<com.torsarex.app.journallib.model.WktDiscussModel.CommentListBean> replyList;
        private String userId;
        private String userImageUrl;
        private String username;

        public int getAmount() {
            return amount;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getCommentName() {
            return commentName;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getId() {
            return id;
        }

        public int getIsDianzan() {
            return isDianzan;
        }

        public List<com.torsarex.app.journallib.model.WktDiscussModel.CommentListBean> getReplyList() {
            return replyList;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public String getUsername() {
            return username;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setIsDianzan(int isDianzan) {
            this.isDianzan = isDianzan;
        }
    }
}
