/*
 * Holds one comment: an int id, commentName and commentContent, plus a separate content and
 * username, all read through getters only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpCommentBean implements Serializable {
    private String commentContent;
    /**
     * commentId is an int and reads as 0 when unset.
     */
    private int commentId;
    private String commentName;
    private String content;
    private String username;

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }
}
