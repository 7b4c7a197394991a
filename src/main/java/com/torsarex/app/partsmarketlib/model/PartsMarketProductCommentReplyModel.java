/*
 * Holds one reply in a product's comment thread as plain string properties: who wrote it (id,
 * userId, nickname, avatar), when (addTime), its own text, and the names and texts of the comment
 * and parent entry it answers. Each setter stores its argument unchanged and each getter returns
 * it, with no validation, trimming or parsing, so a field reads null until it is set. addTime is
 * kept as a string, so any ordering or formatting by time happens in the caller.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketProductCommentReplyModel extends BaseModel {
    private String addTime;
    private String avatar;
    private String commentContent;
    private String commentName;
    private String content;
    private String id;
    private String nickname;
    private String parentContent;
    private String parentName;
    private String userId;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Declared after the other accessors; its getter and setter keep the lowercase b as getbUserId
     * and setbUserId, so callers must use those exact names rather than getBUserId.
     */
    private String bUserId;

    public String getbUserId() {
        return bUserId;
    }

    public void setbUserId(String bUserId) {
        this.bUserId = bUserId;
    }

}
