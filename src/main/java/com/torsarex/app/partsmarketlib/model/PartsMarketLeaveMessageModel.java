/*
 * Holds one message entry: content, id, sender name and image, store id, last update time and two
 * integer markers, istop and unread. All text fields are kept as given; the time is a string, not
 * a parsed date.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketLeaveMessageModel extends BaseModel {
    private String content;
    private String id;
    /**
     * An int marker rather than a boolean, 0 until set; this class attaches no meaning to its
     * values.
     */
    private int istop;
    private String senderImage;
    private String senderName;
    private String storeId;
    /**
     * 0 until set; nothing here increments, clears or bounds it.
     */
    private int unread;
    /**
     * Time kept as a string, so ordering messages by it compares text unless it is parsed first.
     */
    private String updatedOn;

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

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

}
