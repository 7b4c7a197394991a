/*
 * Wraps a list of conversations, held in ucList.
 */
package com.torsarex.app.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class ChatConversationListModel {
    /**
     * Starts as an empty list, so getUcList is not null unless setUcList was given null.
     */
    private List<ChatConversationModel> ucList = new ArrayList<ChatConversationModel>();

    public List<ChatConversationModel> getUcList() {
        return ucList;
    }

    public void setUcList(List<ChatConversationModel> ucList) {
        this.ucList = ucList;
    }
}
