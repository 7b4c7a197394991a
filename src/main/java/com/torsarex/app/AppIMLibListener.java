/*
 * Supplies the instant-messaging module with what it needs from the app. The chat app key comes
 * from a system property, and chat sign-in is built from the stored user and token. The listener
 * also loads stored conversations and routes dialog and dynamic-detail taps to ARouter pages.
 * Every chat-SDK call sits inside a catch of Throwable, so an unusable chat client becomes a
 * failure callback or a log line rather than an exception to the caller.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torsarex.app.frameworklib.ui.widgets.Custom2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.imlib.IMLibManager;
import com.torsarex.app.imlib.model.BaseIndirectModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.List;

/**
 * 即时通讯组件的应用侧监听
 */
public class AppIMLibListener implements IMLibManager.IMLibListener {
    private static final String TAG = "AppIMLibListener";

    /** 聊天服务的应用标识（未配置时为空，聊天服务不启用） */
    public static final String HUANXIN_APP_KEY_SETTING = "app.huanxin.appkey";

    @Override
    public String getHuanXinAppKey() {
        // The empty default means an unset property yields "", the case the field comment ties to
        // chat staying off.
        return System.getProperty(HUANXIN_APP_KEY_SETTING, "");
    }

    @Override
    public void LoginHuanXin(final IMLibManager.onLoginStateListener listener) {
        UserInfoModel user = UserPreferences.getUserInfo();
        // Without a stored user there is no id to build the chat account name, so it fails with -1
        // before touching the SDK.
        if (user == null) {
            listener.onFail(-1, "not signed in");
            return;
        }
        try {
            // 聊天账号与应用账号同名（user + 用户 id），口令为登录凭据
            EMClient.getInstance().login("user" + user.getId(), UserPreferences.getToken(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // SDK results are forwarded unchanged, so the SDK's own code and message reach
                    // the caller; -1 here marks the local failures (no user, or a thrown
                    // exception).
                    listener.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    listener.onFail(code, error);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        } catch (Throwable e) {
            // 聊天服务不可用（未初始化或本机无其运行库）
            listener.onFail(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onLoadConversationChatRecord() {
        try {
            // A failure here is only logged, and the caller gets no signal.
            EMClient.getInstance().chatManager().loadAllConversations();
        } catch (Throwable e) {
            Log.w(TAG, "chat service unavailable", e);
        }
    }

    /**
     * 1：与助理的私聊（targetid 为聊天室 id）
     */
    @Override
    public void onDialogJumpToTarget(Context context, int jumptoType, String targetid) {
        // Only type 1 is handled, and other types do nothing. The route is opened with request
        // code 1, passing the context only when it is an Activity and null otherwise.
        if (jumptoType == 1) {
            ARouter.getInstance().build("/UserLib/PrivateChatDetailsActivity").withString("id", targetid)
                    .navigation(context instanceof Activity ? (Activity) context : null, 1);
        }
    }

    /**
     * 动态详情：互动（话题）详情页
     */
    @Override
    public void onJumpMainActivity(Context context, BaseIndirectModel baseIndirectModel) {
        // baseIndirectModel must not be null; its business id becomes the topic page's "id" extra.
        ARouter.getInstance().build("/SquareLib/TopicDetailActivity")
                .withString("id", baseIndirectModel.getBusinessId()).navigation(context);
    }

    @Override
    public void showMainActivityCityPicker(Activity activity, List<CustomPickerItem> customProvinces, CustomPickerItem customProvinceSelectedItem, Custom2Pickers.On2PickerSelectItemListener pickerSelectItemListener) {
        // 主界面自带城市选择器，由它的页面打开
        Log.i(TAG, "city picker is hosted by the main screen");
    }
}
