package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

/**
 * One page of comments: a TopicCommentModel list plus whatever page state BasePageModel carries;
 * the list is null until set.
 */
public class TopicNewestCommentModel extends BasePageModel{
    private List<TopicCommentModel> list;

    public List<TopicCommentModel> getList() {
        return list;
    }

    public void setList(List<TopicCommentModel> list) {
        this.list = list;
    }
}
