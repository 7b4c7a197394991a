/*
 * One page of topics, reusing SquareTopicModel for each entry and BasePageModel for the page-level
 * state.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class FollowDynamicListModel extends BasePageModel {

    /**
     * Null until the setter runs; there is no empty-list default.
     */
    private List<SquareTopicModel> followDynamicList;

    public List<SquareTopicModel> getFollowDynamicList() {
        return followDynamicList;
    }

    public void setFollowDynamicList(List<SquareTopicModel> followDynamicList) {
        this.followDynamicList = followDynamicList;
    }
}
