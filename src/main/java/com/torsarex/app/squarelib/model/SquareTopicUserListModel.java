/*
 * Bean that pairs an int followNum with a list of SquareTopicUserModel entries.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class SquareTopicUserListModel extends BaseModel implements Serializable {

    private int followNum;
    /**
     * Null until set. followNum is stored separately and is not computed from this list here.
     */
    private List<com.torsarex.app.squarelib.model.SquareTopicUserModel> list;

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public List<com.torsarex.app.squarelib.model.SquareTopicUserModel> getList() {
        return list;
    }

    public void setList(List<com.torsarex.app.squarelib.model.SquareTopicUserModel> list) {
        this.list = list;
    }
}
