/*
 * Describes one user message: its title, content, creation time, read flag, the branch it concerns
 * by id and name, and a target code. It extends BaseMessageModel, as SystemMessageModel does, so
 * both can be handled wherever that base type is expected.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;

public class UserMessageModel extends BaseMessageModel implements Serializable {

    private String branchId;
    private String branchName;
    private String content;
    private String createdOn;
    /**
     * An int that reads 0 when never set; messageId is a separate String identifier.
     */
    private int id;
    private int isUnFold;
    private String messageId;
    /**
     * A String, not a boolean, so read state must be compared by its exact text.
     */
    private String readed;
    /**
     * An int code that reads 0 when never set; its values are not interpreted here.
     */
    private int target;
    private String title;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
