/*
 * Pairs one reply model, firstMessage, with a list of reply models, replyList, each exposed
 * through a plain getter and setter.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketLeaveMessageReplyListModel {
    /**
     * Has no initial value, so getFirstMessage returns null until setFirstMessage runs. replyList,
     * by contrast, starts as an empty ArrayList.
     */
    private PartsMarketLeaveMessageReplyModel firstMessage;
    private List<PartsMarketLeaveMessageReplyModel> replyList = new ArrayList<>();

    public PartsMarketLeaveMessageReplyModel getFirstMessage() {
        return firstMessage;
    }

    public void setFirstMessage(PartsMarketLeaveMessageReplyModel firstMessage) {
        this.firstMessage = firstMessage;
    }

    public List<PartsMarketLeaveMessageReplyModel> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<PartsMarketLeaveMessageReplyModel> replyList) {
        this.replyList = replyList;
    }
}
