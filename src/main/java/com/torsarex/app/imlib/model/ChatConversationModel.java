/*
 * One chat conversation row as the chat list fragment stores and shows it: the peer's id, name and
 * avatar, the owner's id, a count, a creation time, a pin flag and a pin record id. All fields
 * have plain accessors.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class ChatConversationModel extends BaseModel implements Serializable {

    private int count;
    private String createdOn;
    private int id;
    private String imageUrl;
    /**
     * An int flag; the chat list fragment compares it with 1 to decide whether a pin toggle writes
     * "0" or "1".
     */
    private int isTop;
    private String myUserId;
    private int topRecordId;
    private String userId;
    private String userName;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public int getTopRecordId() {
        return topRecordId;
    }

    public void setTopRecordId(int topRecordId) {
        this.topRecordId = topRecordId;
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

    /** Takes over the other conversation's values, keeping this row. */
    public void clone(ChatConversationModel other) {
        // Copies every field except id, one by one; passing null throws NullPointerException on
        // the first read. Example: a row with id 7 taking over a row with id 9 and userId "u1"
        // ends with id 7 and userId "u1". Because it takes a parameter, this is an overload and
        // not Object.clone().
        this.userId = other.userId;
        this.myUserId = other.myUserId;
        this.userName = other.userName;
        this.imageUrl = other.imageUrl;
        this.count = other.count;
        this.createdOn = other.createdOn;
        this.isTop = other.isTop;
        this.topRecordId = other.topRecordId;
    }
}
