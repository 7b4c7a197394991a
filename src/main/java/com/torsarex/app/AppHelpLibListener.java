/*
 * Answers the help library. User pages go through ARouter's friend-info route, and the document
 * library opens the common search with source "ziliaoku" and an empty keyword. Views are reported
 * to AnalysisAgent with "5" ahead of the id and type.
 */
package com.torsarex.app;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.helplib.HelpLibManager;

/**
 * 维修求助组件的应用侧监听：用户主页走 IM 的好友资料页路由，资料库打开只搜资料库的搜索页，浏览记录按维修宝（5）交给统计组件。
 */
public class AppHelpLibListener implements HelpLibManager.HelpLibListener {

    @Override
    public void JumpUserInfo(String userId) {
        ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", userId).navigation();
    }

    @Override
    public void JumpZiLiaoKu(Context context) {
        CommonLibManager.getLibListener().targetOnlySearchPage(context, "ziliaoku", "", null);
    }

    @Override
    public void onAnalysis(String objectId, String type) {
        AnalysisAgent.onClick("5", objectId, type);
    }
}
