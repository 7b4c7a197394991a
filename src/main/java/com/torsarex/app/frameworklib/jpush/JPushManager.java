/*
 * Wraps the JPush push service in static methods that do nothing unless the DataHolder.isHyg flag
 * is set. init stores the Application that setAlias, setStyleCustom and removeAlias pass to
 * JPushInterface, so init must run first. The alias and a registered flag live in BasePreferences:
 * setAlias saves the alias and marks it registered on success, removeAlias clears both, and init
 * resends a saved alias only while it is unregistered. Incoming push events are passed through the
 * excute methods to a static listener list kept by the add and remove methods.
 */
package com.torsarex.app.frameworklib.jpush;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.config.DataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 极光推送管理类
 */
public class JPushManager {

    private static Application application;

    /**
     * Returns before storing application when DataHolder.isHyg is false, so application stays null
     * and every other gated method also returns early.
     */
    public static void init(Application application) {

        if (!DataHolder.isHyg)
            return;

        JPushManager.application = application;
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(application);     // 初始化 JPush
        // The custom builder reads application, so this call must come after the assignment above.
        setStyleCustom();


        //推送注册成功过后，就不要在进行注册了
        if (!BasePreferences.getJPushRegisterStatus()) {
            String alias = BasePreferences.getJPushAlias();
            if (alias != null) {
                setAlias(alias);
            }
        }

    }

    public static final String PUSH_TYPE = "push_type";

    /**
     * 绑定用户账号.登录账号唯一或者自定义唯一的ID
     *
     * @param alias
     */
    public static void setAlias(final String alias) {

        if (!DataHolder.isHyg)
            return;

        // A Handler created this way binds to the calling thread's Looper, so setAlias must be
        // called on a thread that has one, and the retry below runs on that same thread.
        final Handler handler = new Handler();

        // Saved before the request so that init can resend it on a later start if this attempt
        // does not succeed.
        BasePreferences.setJPushAlias(alias);
        final String retryAlias = alias;

        JPushInterface.setAlias(application, alias, new TagAliasCallback() {

            @Override
            public void gotResult(int code, String tag, Set<String> alias) {
                switch (code) {
                    case 0:
                        Log.i("jpush", "Set tag and alias success :" + tag);
                        BasePreferences.setJPushRegisterStatus(true);

                        break;

                    // Code 6002, logged as a timeout, schedules the same alias again after 60 *
                    // 1000 = 60000 ms. Each retry saves the alias again with a fresh callback and
                    // repeats until another code arrives.
                    case 6002:
                        Log.i("jpush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                setAlias(retryAlias);
                            }
                        }, 60 * 1000);
                        break;

                    // Other codes are only logged; the registered flag stays false, so the next
                    // init tries again.
                    default:
                        Log.e("jpush", "Failed with errorCode = " + code);
                }
            }
        });

    }


    /**
     * 自定义样式通知栏
     */
    public static void setStyleCustom() {
        CustomPushNotificationBuilder builder = new
                CustomPushNotificationBuilder(application, R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = R.drawable.jpush_notification_icon;
        JPushInterface.setPushNotificationBuilder(1, builder);
    }


    /**
     * 删除一个名字
     */
    public static void removeAlias() {

        if (!DataHolder.isHyg)
            return;

        // Passing no callback means the result of unbinding is never checked, and the local state
        // below is cleared regardless.
        JPushInterface.setAlias(application, "", null);

        BasePreferences.setJPushRegisterStatus(false);

        // With no saved alias, init no longer re-registers on the next start.
        BasePreferences.setJPushAlias(null);
    }

    /**
     * 广播通知Listener
     */
    private static List<OnJPushListener> listListener = new ArrayList<OnJPushListener>();

    /**
     * 广播通知Listener
     */
    public interface OnJPushListener {
        public void onNotificationReceiver(Context context, Bundle bundle);

        public void onNotificationMessageClick(Context context, Bundle bundle);

        public void onReciverMsg(Context context, Bundle bundle);
    }

    /**
     * Calls every listener in the order it was added; these dispatch methods do not check
     * DataHolder.isHyg.
     */
    public static void excuteReciverNotification(Context context, Bundle bundle) {
        for (OnJPushListener listener : listListener) {
            listener.onNotificationReceiver(context, bundle);
        }
    }

    public static void excuteReciverNotificationClick(Context context, Bundle bundle) {
        for (OnJPushListener listener : listListener) {
            listener.onNotificationMessageClick(context, bundle);
        }
    }

    public static void excuteReciverMsg(Context context, Bundle bundle) {
        for (OnJPushListener listener : listListener) {
            listener.onReciverMsg(context, bundle);
        }
    }

    /**
     * 添加广播通知监听
     *
     * @param listener
     */
    public static void addReciverMsgListener(OnJPushListener listener) {
        // Compares by reference, so adding the same instance again leaves a single entry.
        boolean find = false;
        for (OnJPushListener l : listListener) {
            if (l == listener) {
                find = true;
                break;
            }
        }
        if (!find) {
            listListener.add(listener);
        }
    }

    /**
     * 删除广播通知监听
     *
     * @param listener
     */
    public static void removeReciverMsgListener(OnJPushListener listener) {
        // Removes the first entry equal to listener, and does nothing if it was never added.
        listListener.remove(listener);
    }


}
