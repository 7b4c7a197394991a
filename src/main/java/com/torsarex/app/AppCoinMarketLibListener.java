/*
 * Opens the app's pages for coin-task actions. Sign-in opens by explicit class name and the
 * help-request form through an ARouter path. Three H5 pages are built from BASE_SERVER_H5 plus a
 * relative page path chosen by task number.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.coinmarketlib.CoinMarketLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;

/**
 * 金币商城组件的应用侧监听：金币任务里的签到、发布求助和网页（维修宝、问卷、金币规则）
 */
public class AppCoinMarketLibListener implements CoinMarketLibManager.CoinMarketLibListener {

    /** 与 MyCoinActivityNew 的任务编号一致 */
    private static final int WXSCWXAL = 2;
    private static final int QUESTIONNAIRE = 4;
    private static final int RULE = 6;

    @Override
    public void OnJumpSign(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.torsarex.app.ui.activity.SignActivity");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void OnJumpAskForHelpPublishForm(Context context) {
        ARouter.getInstance().build("/HelpLib/AskForHelpPublishFormV3Activity").navigation(context);
    }

    @Override
    public void OnActionWeb(Activity activity, int type) {
        String page = null;
        if (type == WXSCWXAL) {
            page = "maintenance/maintenanceTreasure.html";
        } else if (type == QUESTIONNAIRE) {
            page = "appH5New/index.html#/industryData_questionnaireList";
        } else if (type == RULE) {
            page = "ruleDescription/jinbi.html";
        }
        // Task numbers other than the three constants open nothing. Type 4, for example, opens
        // BASE_SERVER_H5 followed by the questionnaire list page.
        if (page != null) {
            WebActivity.actionStart(activity, BaseRequestConst.BASE_SERVER_H5 + page);
        }
    }
}
