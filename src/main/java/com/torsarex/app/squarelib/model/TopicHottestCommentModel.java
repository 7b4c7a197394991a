package com.torsarex.app.squarelib.model;

import java.util.List;

/**
 * Holds a list of TopicCommentModel entries with no page state, unlike TopicNewestCommentModel;
 * the list is null until set.
 */
public class TopicHottestCommentModel {
    private List<TopicCommentModel> reCommentList;

    public List<TopicCommentModel> getReCommentList() {
        return reCommentList;
    }

    public void setReCommentList(List<TopicCommentModel> reCommentList) {
        this.reCommentList = reCommentList;
    }
}
