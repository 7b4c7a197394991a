// Stand-in for the ShareSDK/MobSDK share service, which no registry serves. No share client
// (WeChat, QQ) exists on this host, so every share or sign-in ends in onError.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {
    /** The id of the string resource with this name, or 0. */
    public static int getStringRes(Context context, String name) {
        if (context == null || name == null) return 0;
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
