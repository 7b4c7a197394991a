/*
 * A pin-state record for one conversation, keyed by the owner's id and the peer's id (userid).
 * Unlike ChatConversationModel, isTop is text here; the chat list fragment writes "0" or "1" into
 * it.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class ChatConversationTopRecord extends BaseModel implements Serializable {

    private String isTop;
    private String myUserId;
    private String userid;

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
