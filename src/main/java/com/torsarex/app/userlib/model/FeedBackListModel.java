/*
 * Extends BasePageModel and holds an int amount, a list of ListBean records and one extra ListBean
 * named reply. Each ListBean, the nested type below, carries a feedback id, content and title,
 * reply content, time, type and unread count, plus a chat room id, image URL and user name. No
 * method derives one field from another, so amount, the list and reply are set independently.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class FeedBackListModel extends BasePageModel implements Serializable {

    /**
     * An int that reads 0 until setAmount runs; nothing checks it against the list size.
     */
    private int amount;
    private List<ListBean> list;
    /**
     * Same type as the list items but a separate field; no code here takes it from or adds it to
     * the list.
     */
    private ListBean reply;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public ListBean getReply() {
        return reply;
    }

    public void setReply(ListBean reply) {
        this.reply = reply;
    }

    /**
     * A distinct class from FeedBackDetailsModel.ListBean despite the same simple name, so imports
     * must pick the right one.
     */
    public static class ListBean extends BaseModel implements Serializable {

        private String chatRoomId;
        private String feedbackContent;
        private String feedbackId;
        private String imageUrl;
        private String replyContent;
        /**
         * Kept as a String; sorting by it compares text unless the caller parses it.
         */
        private String replyCreatedOn;
        private String replyType;
        /**
         * A String, so using the unread count as a number needs parsing by the caller.
         */
        private String replyUnreadNum;
        private String title;
        private String userName;

        public String getChatRoomId() {
            return chatRoomId;
        }

        public void setChatRoomId(String chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

        public void setFeedbackContent(String feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        public String getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReplyCreatedOn() {
            return replyCreatedOn;
        }

        public void setReplyCreatedOn(String replyCreatedOn) {
            this.replyCreatedOn = replyCreatedOn;
        }

        public String getReplyType() {
            return replyType;
        }

        public void setReplyType(String replyType) {
            this.replyType = replyType;
        }

        public String getReplyUnreadNum() {
            return replyUnreadNum;
        }

        public void setReplyUnreadNum(String replyUnreadNum) {
            this.replyUnreadNum = replyUnreadNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
