package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push service entry point (the push SDK is not served by a registry). It
 * connects to no server: init marks the service started, setAlias keeps the alias and answers
 * code 0 on the main thread (or 6012 when init has not run), and builders are kept by id.
 */
public final class JPushInterface {

    private static boolean debug;
    private static boolean initialized;
    private static String alias;
    private static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<>();

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAlias() {
        return alias;
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        final int code = initialized ? 0 : 6012;
        if (code == 0) {
            alias = newAlias;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, newAlias, Collections.<String>emptySet());
            }
        });
    }

    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static CustomPushNotificationBuilder getPushNotificationBuilder(int id) {
        return builders.get(id);
    }
}
