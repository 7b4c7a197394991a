// Stand-in for the ShareSDK/MobSDK share service, which no registry serves. No share client
// (WeChat, QQ) exists on this host, so every share or sign-in ends in onError.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static Boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void init(Context ctx, String appKey, String appSecret) {
        init(ctx);
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static Boolean getPolicyGrantResult() {
        return policyGranted;
    }

    /** The application context: the one given to init, else the running application. */
    public static Context getContextSafely() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) context = (Context) app;
            } catch (Exception ignored) {
            }
        }
        return context;
    }
}
