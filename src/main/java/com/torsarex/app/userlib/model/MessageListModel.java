/*
 * Extends BasePageModel and holds a list of UserMessageModel items, stored by reference and null
 * until setUserMessageList is called.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class MessageListModel extends BasePageModel implements Serializable {

    private List<UserMessageModel> userMessageList;

    public List<UserMessageModel> getUserMessageList() {
        return userMessageList;
    }

    public void setUserMessageList(List<UserMessageModel> userMessageList) {
        this.userMessageList = userMessageList;
    }
}
