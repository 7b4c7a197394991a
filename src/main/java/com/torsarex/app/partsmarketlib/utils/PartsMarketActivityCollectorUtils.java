/*
 * Keeps one process-wide stack of Activity objects, created lazily under a lock on the first
 * getInstance call.
 */
package com.torsarex.app.partsmarketlib.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 配件商城打开着的页面：页面创建时 push，销毁时 pop
 */
public class PartsMarketActivityCollectorUtils {

    private static PartsMarketActivityCollectorUtils mInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static synchronized PartsMarketActivityCollectorUtils getInstance() {
        if (mInstance == null) {
            mInstance = new PartsMarketActivityCollectorUtils();
        }
        return mInstance;
    }

    public void pushActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        // Removes the first matching entry wherever it is in the stack, not just the top. An
        // activity that is not there leaves the stack unchanged.
        mActivityStack.remove(activity);
    }
}
