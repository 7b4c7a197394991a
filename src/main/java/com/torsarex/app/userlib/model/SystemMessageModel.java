/*
 * Describes one system message: its content and title, creation time, read flag, user fields and
 * an optional link given by id, type and URL. It extends BaseMessageModel, so it can be passed
 * wherever that base type is expected. Every new instance starts with its deleted flag at "0".
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;

public class SystemMessageModel extends BaseMessageModel implements Serializable {

    private String content;
    private String createdOn;
    /**
     * An int, so it reads 0 when never set; messageId is a separate String identifier.
     */
    private int id;
    private int isUnFold;
    /**
     * linkedId, linkedType and linkedUrl are set independently, and each stays null until it is
     * set.
     */
    private String linkedId;
    private String linkedType;
    private String linkedUrl;
    private String messageId;
    /**
     * Held as a String, not a boolean, so callers must compare it against the exact text the
     * source sends.
     */
    private String readed;
    private String title;
    private String userId;
    private String userName;
    // Local flag of UserDbManager: "1" once the user deleted the message; lists read "0" rows.
    private String deleted = "0";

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsUnFold() {
        return isUnFold;
    }

    public void setIsUnFold(int isUnFold) {
        this.isUnFold = isUnFold;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getLinkedType() {
        return linkedType;
    }

    public void setLinkedType(String linkedType) {
        this.linkedType = linkedType;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
