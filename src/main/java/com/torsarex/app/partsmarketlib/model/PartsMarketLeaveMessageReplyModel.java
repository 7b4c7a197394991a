/*
 * Holds one reply: its content, creation time, and the sender's name and image, all as strings
 * with plain getters and setters and no checks.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketLeaveMessageReplyModel extends BaseModel {
    private String content;
    /**
     * Creation time as text, not a parsed date; a null stays null.
     */
    private String createdOn;
    private String senderImage;
    private String senderName;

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

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

}
