/*
 * Receives JPush broadcasts and dispatches on the intent action. Custom messages, received
 * notifications and opened notifications are each turned into a flat Bundle of extras and passed
 * to the matching JPushManager listener method. Registration, rich-push and connection events are
 * only logged. printBundle renders every extra for the debug log and expands the JSON extra into
 * its keys, while getExtraBundle parses the same JSON string into string entries laid over fixed
 * defaults.
 */
package com.torsarex.app.frameworklib.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的接收类
 *
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle runs on every broadcast before the action is checked, so it has to handle
        // whatever extras each action carries.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            processReceiverNotificationMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            processClickNotificationMessage(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Keys with known types are read with the matching getter; all other keys go through
            // getString, which gives null for values that are not strings.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped instead of parsed, because an empty string
                // is not valid JSON.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each JSON field becomes its own line, e.g. {"a":1} appends
                    // "key:cn.jpush.android.EXTRA, value: [a - 1]"; a parse error leaves the whole
                    // extra out of the log.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        JPushManager.excuteReciverMsg(context, getExtraBundle(bundle));
    }


    private void processClickNotificationMessage(Context context, Bundle bundle) {

        //通知监听者
        JPushManager.excuteReciverNotificationClick(context,
                getExtraBundle(bundle));
    }


    private void processReceiverNotificationMessage(Context context, Bundle bundle) {

        //通知监听者
        JPushManager.excuteReciverNotification(context,
                getExtraBundle(bundle));
    }

    private Bundle getExtraBundle(Bundle bundle) {

        String extras = bundle.getString("cn.jpush.android.EXTRA");

        Bundle extrasBundle = new Bundle();

        // The defaults are put first so that any key of the same name in the extra JSON overwrites
        // them; e.g. {"push_type":"2"} yields push_type=2, while taget and bussnesstypeId keep
        // their defaults.
        extrasBundle.putString(JPushManager.PUSH_TYPE, "");

        extrasBundle.putString("taget", "67");
        extrasBundle.putString("bussnesstypeId", "article");

        try {
            // If parsing fails, no JSON key is copied and the listeners get only the three
            // defaults.
            JSONObject json = new JSONObject(extras);

            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                // optString stores every value as a string, so numbers and nested objects reach
                // listeners in string form.
                extrasBundle.putString(key, json.optString(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Get message extra JSON error!");
        }


        return extrasBundle;
    }
}
