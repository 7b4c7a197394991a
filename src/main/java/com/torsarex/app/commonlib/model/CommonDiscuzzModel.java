/*
 * A serializable holder for one entry of user-posted content. It carries the poster's userId,
 * username and image URL, the content text, a createdOn string, the objId it concerns and two int
 * values. Every member is a plain field behind a getter and setter, and nothing is validated or
 * derived, so callers read back exactly what they stored. Fields never set stay null or 0.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonDiscuzzModel implements Serializable {
    private String objId;
    /**
     * isDianzan is an int, not a boolean, so callers decide what any value means; it reads 0 until
     * setIsDianzan is called.
     */
    private int isDianzan;
    private int amount;
    private String id;
    private String userImageUrl;
    private String username;
    /**
     * createdOn is kept as raw text; nothing here parses it or checks its format.
     */
    private String createdOn;
    private String content;
    private String userId;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
