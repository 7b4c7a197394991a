/*
 * Carries an author's subscription display data: an image, nickname and name, four head pendant
 * strings (plain and GIF, each with a V3 counterpart), several String status flags, an int
 * activity type and a boolean subscribed flag. Fields are independent and start null, 0 or false.
 */
package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class SubscribeAuthorModel implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    private String subscribeNickname;

    public String getSubscribeNickname() {
        return subscribeNickname;
    }

    public void setSubscribeNickname(String subscribeNickname) {
        this.subscribeNickname = subscribeNickname;
    }
    /**
     * inActivities, isView, status and isActive are Strings rather than booleans, so each starts
     * null and checks must compare string content.
     */
    private String inActivities;

    public String getInActivities() {
        return inActivities;
    }

    public void setInActivities(String inActivities) {
        this.inActivities = inActivities;
    }
    private String headsPendantGif;

    public String getHeadsPendantGif() {
        return headsPendantGif;
    }

    public void setHeadsPendantGif(String headsPendantGif) {
        this.headsPendantGif = headsPendantGif;
    }
    private String headsPendant;

    public String getHeadsPendant() {
        return headsPendant;
    }

    public void setHeadsPendant(String headsPendant) {
        this.headsPendant = headsPendant;
    }
    private String isView;

    public String getIsView() {
        return isView;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    private String isActive;

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
    private String subscribeName;

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }
    /**
     * An int that defaults to 0; this class defines none of the values it may take.
     */
    private int activityType;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
    /**
     * The V3 pendant fields are stored alongside, not instead of, headsPendant and
     * headsPendantGif; setting one pair leaves the other unchanged.
     */
    private String headsPendantGifV3;

    public String getHeadsPendantGifV3() {
        return headsPendantGifV3;
    }

    public void setHeadsPendantGifV3(String headsPendantGifV3) {
        this.headsPendantGifV3 = headsPendantGifV3;
    }
    private String headsPendantV3;

    public String getHeadsPendantV3() {
        return headsPendantV3;
    }

    public void setHeadsPendantV3(String headsPendantV3) {
        this.headsPendantV3 = headsPendantV3;
    }
    /**
     * The only boolean here, read through isSubscribed() because JavaBeans naming gives boolean
     * getters an is prefix; the String flags above use get instead, as in getIsView.
     */
    private boolean subscribed;

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

}
