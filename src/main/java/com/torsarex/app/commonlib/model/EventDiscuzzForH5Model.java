/*
 * A serializable pair of two Strings, index and commentId, which are set together through the only
 * constructor.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

/**
 * 原生评论变动后发给 H5 的数据：index 是评论在页面中的序号，commentId 是新增或变动的评论（"" 或 "-1" 表示整页刷新）
 */
public class EventDiscuzzForH5Model implements Serializable {
    private String index;
    private String commentId;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * created with both values.
     */
    public EventDiscuzzForH5Model(String index, String commentId) {
        this.index = index;
        this.commentId = commentId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
