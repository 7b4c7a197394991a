/*
 * Holds six strings for one entry: content, creation time, image URL, score, user id and user
 * name; score is text, so treating it as a number needs parsing and null handling.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class DiscussModel implements java.io.Serializable {
    private String content;
    private String createdOn;
    private String imageUrl;
    private String score;
    private String userId;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
