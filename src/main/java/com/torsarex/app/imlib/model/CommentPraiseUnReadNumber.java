/*
 * Holds two unread counters, one for comments and one for likes; each is 0 until set.
 */
package com.torsarex.app.imlib.model;

public class CommentPraiseUnReadNumber {
    /**
     * !评论未读数量
     */
    private int commentUnReadNumber;
    /**
     * !点赞未读数量
     */
    private int dianzanUnReadNumber;

    public int getCommentUnReadNumber() {
        return commentUnReadNumber;
    }

    public void setCommentUnReadNumber(int commentUnReadNumber) {
        this.commentUnReadNumber = commentUnReadNumber;
    }

    public int getDianzanUnReadNumber() {
        return dianzanUnReadNumber;
    }

    public void setDianzanUnReadNumber(int dianzanUnReadNumber) {
        this.dianzanUnReadNumber = dianzanUnReadNumber;
    }
}
