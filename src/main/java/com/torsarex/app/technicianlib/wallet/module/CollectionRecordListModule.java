/*
 * A single record with receive-side fields (image URL, user name, account number, time), the
 * sharing user's name and an int card type, all plain getters and setters. It is the element type
 * of each Result list in AiYiHomeCardListModule and is Serializable, so it travels with that
 * object when serialized.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class CollectionRecordListModule implements Serializable {
    private String receiveImageUrl;

    public String getReceiveImageUrl() {
        return receiveImageUrl;
    }

    public void setReceiveImageUrl(String receiveImageUrl) {
        this.receiveImageUrl = receiveImageUrl;
    }
    private int cardType;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
    private String receiveUserName;

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }
    private String shareUserName;

    public String getShareUserName() {
        return shareUserName;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }
    private String receiveAccountNo;

    public String getReceiveAccountNo() {
        return receiveAccountNo;
    }

    public void setReceiveAccountNo(String receiveAccountNo) {
        this.receiveAccountNo = receiveAccountNo;
    }
    /**
     * A string that is never parsed here; its format is whatever the setter received.
     */
    private String receiveTime;

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

}
