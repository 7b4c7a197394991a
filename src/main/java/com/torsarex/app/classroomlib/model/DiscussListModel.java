/*
 * Holds a list of discussion comments, each with its text, id, poster id, name and picture. Only a
 * comment's text can be changed once the object exists.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class DiscussListModel implements java.io.Serializable {
    /**
     * Null when absent, so callers must check before iterating.
     */
    private List<DiscussListModel.CommentListModel> commentList;

    public List<DiscussListModel.CommentListModel> getCommentList() {
        return commentList;
    }

    public static class CommentListModel implements java.io.Serializable {
        private String content;
        private String id;
        private String imageUrl;
        private String userId;
        private String userName;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * This is the only setter here, so content is the sole field a caller can replace on an
         * existing comment.
         */
        public void setContent(String content) {
            this.content = content;
        }
    }
}
