/*
 * Holds one card's data with plain getters and setters: its name, an int type, discount and
 * description text, a short card name, and a user's avatar URL, name, id and receive time. hasCard
 * is the one public field and has no accessor.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class AiYiCardModule implements Serializable {
    private String name;
    /**
     * An int that stays 0 when never set; this class gives its values no meaning.
     */
    private int type;
    /**
     * Kept as a string, so no number parsing or range check happens here.
     */
    private String discount;
    private String desc;
    private String avatarUrl;
    private String userName;
    /**
     * Kept as a string, so no date format is enforced here.
     */
    private String receiveTime;
    private String shortCardName;
    private String userId;
    /**
     * Public and without a getter or setter; it is false until it is set directly.
     */
    public boolean hasCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getShortCardName() {
        return shortCardName;
    }

    public void setShortCardName(String shortCardName) {
        this.shortCardName = shortCardName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
