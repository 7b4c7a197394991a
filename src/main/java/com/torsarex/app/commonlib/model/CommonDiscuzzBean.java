/*
 * Serializable record of one comment: its author's id, name and image, the text, the creation
 * time, counts, and commentName and commentContent fields. Id types are mixed, since id and userId
 * are strings while commentId is an int. It has only getters and setters and no logic.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonDiscuzzBean implements Serializable {
    private String id;
    private String username;
    /**
     * An int flag; nothing here limits it to 0 or 1.
     */
    private int isDianzan;
    private int amount;
    private String userImageUrl;
    /**
     * Kept as the raw string, so any date handling happens in the caller.
     */
    private String createdOn;
    /**
     * An int, unlike id, so comparing the two needs a conversion; it is 0 when never set.
     */
    private int commentId;
    private String content;
    private String commentName;
    private String commentContent;
    /**
     * amount and commentNum are ints that default to 0, so a missing value reads as zero.
     */
    private int commentNum;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIsDianzan() {
        return isDianzan;
    }

    public void setIsDianzan(int isDianzan) {
        this.isDianzan = isDianzan;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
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

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
