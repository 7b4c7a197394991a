/*
 * Extends BasePageModel with commentList, a list of DiscussModel entries; the getter returns the
 * stored list itself, not a copy.
 */
package com.torsarex.app.journallib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListDiscussModel extends BasePageModel {

    private List<DiscussModel> commentList;

    public List<DiscussModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DiscussModel> commentList) {
        this.commentList = commentList;
    }
}
