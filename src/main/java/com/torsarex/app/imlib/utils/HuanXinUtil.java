/*
 * Static wrappers over the Hyphenate IM SDK and its demo helper classes. applicationInit passes
 * the context and app key to the DemoHelper singleton and keeps the context in a static field on
 * DemoApplication; isLogin and logout also go through DemoHelper. login wraps the caller's
 * callback: on success it loads groups and conversations locally and tries to update the nickname
 * before it forwards success, while progress and errors are passed straight through.
 */
package com.torsarex.app.imlib.utils;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoApplication;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;

/**
 * 环信IM工具类
 */
public class HuanXinUtil {

    /**
     * 初始化应用
     */
    public static void applicationInit(Context applicationContext, String appKeyStr) {
        DemoHelper.getInstance().init(applicationContext, appKeyStr);
        DemoApplication.applicationContext = applicationContext;
    }

    /**
     * 判断用户是否已经登录环信IM
     */
    public static boolean isLogin() {
        return DemoHelper.getInstance().isLoggedIn();
    }

    /**
     * 登录环信
     */
    public static void login(final String userName, final String pwd, final EMCallBack callback) {
        EMClient.getInstance().login(userName, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("sj", "hx login: onSuccess");
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                // These run before callback.onSuccess, so the caller sees local groups and
                // conversations already loaded.
                EMClient.getInstance().chatManager().loadAllConversations();
                // update current user's display name
                // The served SDK (3.9.2) throws HyphenateException here; a failed update counts as false.
                boolean updatenick;
                try {
                    updatenick = EMClient.getInstance().updateCurrentUserNick(DemoApplication.currentUserNick.trim());
                } catch (com.hyphenate.exceptions.HyphenateException e) {
                    updatenick = false;
                }
                // A failed nickname update is only logged, and the login is still reported to the
                // caller as a success.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                callback.onSuccess();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("sj", "login: onProgress");
                callback.onProgress(progress, status);
            }

            @Override
            public void onError(int code, String message) {
                Log.d("sj", "login: onError: " + code);
                callback.onError(code, message);
            }
        });
    }

    /**
     * 退出登录
     */
    public static void logout(EMCallBack emCallBack) {
        DemoHelper.getInstance().logout(false, emCallBack);
        // The local database is cleared right after the logout call returns, not from within
        // emCallBack.
        DemoDBManager.getInstance().clear();
    }
}
