/*
 * Callbacks a comment list raises for the comment at a given list position: reply, reward, delete,
 * and a praise change together with the praise view involved.
 */
package com.torsarex.app.frameworklib;

import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;

/**
 * description: 课程详情评论代理
 */
public interface DelegateCourseDetailDiscuzz {

    /**
     * 回复
     */
    void onOperationReply(int position);

    /**
     * 打赏
     */
    void onOperationReward(int position);

    /**
     * 删除
     */
    void onOperationDelete(int position);

    void onCommentPraiseChangedListener(int position, boolean isFabulous, PraiseView review_praise);
}
