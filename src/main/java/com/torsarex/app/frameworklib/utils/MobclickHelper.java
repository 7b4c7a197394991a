package com.torsarex.app.frameworklib.utils;

import android.content.Context;

import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events and the privacy consent handed to the analytics and share SDKs.
 */
public class MobclickHelper {

    public static void onEventObject(Context context, String eventId, Map<String, ?> map) {
        try {
            MobclickAgent.onEventObject(context, eventId, map == null ? null : new HashMap<String, Object>(map));
        } catch (Throwable e) {
            TLog.e("MobclickHelper", "event " + eventId + " not sent: " + e);
        }
    }

    /** Consent to the analytics SDK's privacy policy. */
    public static void submitPolicyGrantResult(Context context, boolean granted) {
        try {
            UMConfigure.submitPolicyGrantResult(context, granted);
        } catch (Throwable e) {
            TLog.e("MobclickHelper", "policy result not sent: " + e);
        }
    }

    /** Consent to the share SDK's privacy policy. */
    public static void submitMobPolicyGrantResult(boolean granted) {
        MobSDK.submitPolicyGrantResult(granted);
    }
}
