/*
 * A serializable record that links a comment's text and author (name and image URL) to the object
 * it concerns (objId, objTitle). It also holds a parentId, two type strings and the int flags
 * isRead and isComment. Every member is a plain field behind a getter and setter, and nothing is
 * computed, so unset Strings read null and unset flags read 0.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonDiscuzzReplyModel implements Serializable {
    /**
     * isRead is an int rather than a boolean; a record built without calling setIsRead reports 0.
     */
    private int isRead;
    private String id;
    private String userImageUrl;
    private String commentPersonName;
    private int isComment;
    /**
     * type and commentType are separate String fields; setting one never touches the other.
     */
    private String type;
    private String objTitle;
    private String commentContent;
    private String createdOn;
    private String objId;
    private String commentType;
    private String parentId;
    /**
     * The leading lowercase b makes the accessors getbCommentPersonName and setbCommentPersonName,
     * and bean introspection derives the property name bCommentPersonName from them, which matches
     * the field. A getter named getBCommentPersonName would instead yield the property
     * BCommentPersonName, because names whose first two letters are capitals are not
     * decapitalized.
     */
    private String bCommentPersonName;

    public String getbCommentPersonName() {
        return bCommentPersonName;
    }

    public void setbCommentPersonName(String bCommentPersonName) {
        this.bCommentPersonName = bCommentPersonName;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getCommentPersonName() {
        return commentPersonName;
    }

    public void setCommentPersonName(String commentPersonName) {
        this.commentPersonName = commentPersonName;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjTitle() {
        return objTitle;
    }

    public void setObjTitle(String objTitle) {
        this.objTitle = objTitle;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
