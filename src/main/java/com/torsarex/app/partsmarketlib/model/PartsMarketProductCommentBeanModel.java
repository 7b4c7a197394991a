/*
 * Holds one product comment: author id, nickname and avatar, add time, content, an integer count,
 * an id, picture strings and a list of PartsMarketProductCommentTargetModel entries. Lists and
 * strings are stored as given, and the getters return the same list objects the setters received.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PartsMarketProductCommentBeanModel extends BaseModel {
    private String addTime;
    private String avatar;
    /**
     * Entries in list order; null until set, so callers iterating it need a null check.
     */
    private List<PartsMarketProductCommentTargetModel> commentNameValue;
    private String content;
    /**
     * count is an int, 0 by default, set on its own and not derived from the size of
     * commentNameValue or picListString.
     */
    private int count;
    private String id;
    private String nickname;
    /**
     * Picture entries as strings; null when no list was set, which differs from an empty list.
     */
    private List<String> picListString;
    private String userId;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<PartsMarketProductCommentTargetModel> getCommentNameValue() {
        return commentNameValue;
    }

    public void setCommentNameValue(List<PartsMarketProductCommentTargetModel> commentNameValue) {
        this.commentNameValue = commentNameValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getPicListString() {
        return picListString;
    }

    public void setPicListString(List<String> picListString) {
        this.picListString = picListString;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
