/*
 * Holds three integer settings, for chat messages, comment notices and reply notices, each with a
 * getter and a setter. Each is 0 until set, and this class does not define what each number means.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class UserSetModel extends BaseModel{
	
    /**
     * 聊天信息设置
     */
    private int chatSet;
    
    /**
     * 评论通知
     */
    private int commentNotice;
    
    /**
     * 回复通知
     */
    private int replyNotice;
    
	public int getChatSet() {
		return chatSet;
	}

	public void setChatSet(int chatSet) {
		this.chatSet = chatSet;
	}

	public int getCommentNotice() {
		return commentNotice;
	}

	public void setCommentNotice(int commentNotice) {
		this.commentNotice = commentNotice;
	}

	public int getReplyNotice() {
		return replyNotice;
	}

	public void setReplyNotice(int replyNotice) {
		this.replyNotice = replyNotice;
	}
    
    

}
