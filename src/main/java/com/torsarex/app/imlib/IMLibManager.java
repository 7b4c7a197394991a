/*
 * Holds the Application and the host app's listener as static state, set by init and read back
 * through the getters elsewhere in the library; both getters return null until init has run. init
 * starts the IM client with the listener's app key and registers a push listener for group
 * kick-outs. The nested interfaces are the callbacks the host app implements for login, navigation
 * and picker display.
 */
package com.torsarex.app.imlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.torsarex.app.frameworklib.jpush.JPushManager;
import com.torsarex.app.frameworklib.ui.widgets.Custom2Pickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.imlib.model.BaseIndirectModel;
import com.torsarex.app.imlib.utils.HuanXinUtil;

import java.util.List;

public class IMLibManager {
    private static Application application;
    private static IMLibListener libListener;

    /**
     * 初始化
     */
    public static void init(Application application, IMLibListener libListener) {
        IMLibManager.libListener = libListener;
        IMLibManager.application = application;
        // The IM client starts with the app's key (nothing else starts it; the push handler below
        // needs it).
        HuanXinUtil.applicationInit(application, libListener.getHuanXinAppKey());
        // Only the kick_out_group push type is acted on: the conversation whose id equals the
        // pushed group_id is deleted, together with its local messages (the true argument).
        JPushManager.addReciverMsgListener(new JPushManager.OnJPushListener() {
            @Override
            public void onReciverMsg(Context context, Bundle bundle) {
                String push_type = bundle.getString("push_type");
                if ("kick_out_group".equals(push_type)) {
                    String group_id = bundle.getString("group_id");
                    EMClient.getInstance().chatManager().deleteConversation(group_id, true);
                }
            }

            // Notification clicks and notification receipts are deliberately ignored here.
            @Override
            public void onNotificationMessageClick(Context context, Bundle bundle) {

            }

            @Override
            public void onNotificationReceiver(Context context, Bundle bundle) {

            }
        });
    }

    /**
     * 取得application 实例
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * 取得lib事件监听器
     */
    public static IMLibListener getLibListener() {
        return libListener;
    }

    /**
     * Implemented by the host app and passed to init. getHuanXinAppKey is called inside init, so
     * it must return a usable key by then.
     */
    public static interface IMLibListener {
        String getHuanXinAppKey();

        void LoginHuanXin(onLoginStateListener listener);

        void onLoadConversationChatRecord();

        void onDialogJumpToTarget(Context context, int jumptoType, String targetid);

        void onJumpMainActivity(Context context, BaseIndirectModel baseIndirectModel);

        void showMainActivityCityPicker(Activity activity, List<CustomPickerItem> customProvinces, CustomPickerItem customProvinceSelectedItem, Custom2Pickers.On2PickerSelectItemListener pickerSelectItemListener);
    }

    /**
     * Result callback for LoginHuanXin: either onSuccess, or onFail with an error code and
     * message.
     */
    public static interface onLoginStateListener {
        void onSuccess();

        void onFail(int code, String error);
    }
}
