/*
 * One activity entry of a user: an action name, creation time, image URL, a main id, a title, an
 * integer type and the user name. Every field has a plain getter and setter; text fields read null
 * and type reads 0 until set.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class FriendInforDynamicModel extends BaseModel implements Serializable {

    private String actionName;
    private String createTime;
    private String imageUrl;
    private String mainId;
    private String title;
    /**
     * type is a bare integer with no named values in this class, so any code that reads it must
     * agree on its values elsewhere.
     */
    private int type;
    private String userName;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
