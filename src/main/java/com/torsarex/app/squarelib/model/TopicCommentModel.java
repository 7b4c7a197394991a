/*
 * Bean for a comment with its author, text, counts and replies. replyList holds more
 * TopicCommentModel objects, so replies can nest as a tree of any depth.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class TopicCommentModel extends BaseModel implements Serializable {

    /**
     * amount and commentNum are plain ints, 0 when never set.
     */
    private int amount;
    private String commentContent;
    /**
     * Two ids of different types: commentId is an int and id is a String. Code that matches
     * comments must use the same one on both sides.
     */
    private int commentId;
    private String commentName;
    private int commentNum;
    private String content;
    /**
     * Kept as text; nothing here parses it as a time.
     */
    private String createdOn;
    private String id;
    /**
     * An int flag, 0 by default.
     */
    private int isDianzan;
    /**
     * Null until set. Each reply may carry its own replyList, and Java serialization walks the
     * whole tree.
     */
    private List<com.torsarex.app.squarelib.model.TopicCommentModel> replyList;
    private String userId;
    private String userImageUrl;
    private String username;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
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

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDianzan() {
        return isDianzan;
    }

    public void setIsDianzan(int isDianzan) {
        this.isDianzan = isDianzan;
    }

    public List<com.torsarex.app.squarelib.model.TopicCommentModel> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<com.torsarex.app.squarelib.model.TopicCommentModel> replyList) {
        this.replyList = replyList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
