/*
 * Keeps one shared manager that splits requested permissions into granted and missing ones.
 * Granted ones are answered at once, and the system is asked only for the missing ones. Each
 * waiting action is stored with its own missing list. When the page passes the system's answer to
 * notifyPermissionsChange, each action hears only about the permissions it waited for. An action
 * leaves the queue once its onResult returns true.
 */
package com.torsarex.app.partsmarketlib.runtimepermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限：已有的权限直接回调允许，缺少的向系统申请，结果由页面的
 * onRequestPermissionsResult 交给 notifyPermissionsChange 再分发给等待中的回调。
 */
public class PartsMarketPermissionsManager {

    private static PartsMarketPermissionsManager mInstance;

    /**
     * Actions still waiting, in request order; mPendingPermissions holds each one's missing names.
     */
    private final List<PartsMarketPermissionsResultAction> mPendingActions = new ArrayList<>();

    private final Map<PartsMarketPermissionsResultAction, List<String>> mPendingPermissions = new HashMap<>();

    public static synchronized PartsMarketPermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PartsMarketPermissionsManager();
        }
        return mInstance;
    }

    public synchronized boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PartsMarketPermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        if (action != null) {
            // registerPermissions runs before any result is delivered, including the immediate
            // grants below.
            action.registerPermissions(permissions);
        }
        for (String permission : permissions) {
            if (hasPermission(activity, permission)) {
                if (action != null) {
                    action.onResult(permission, PartsMarketPermissions.GRANTED);
                }
            } else {
                missing.add(permission);
            }
        }
        // When nothing is missing, the system is never asked and no action is queued.
        if (missing.isEmpty()) {
            return;
        }
        // A null action still triggers the system request, but nothing is queued to hear the
        // answer.
        if (action != null) {
            mPendingActions.add(action);
            mPendingPermissions.put(action, missing);
        }
        // Every request uses request code 1.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Only indexes present in both arrays are read, so arrays of unequal length do not
        // overrun.
        int size = Math.min(permissions.length, results.length);
        Iterator<PartsMarketPermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PartsMarketPermissionsResultAction action = iterator.next();
            List<String> pending = mPendingPermissions.get(action);
            for (int i = 0; i < size; i++) {
                // Results for permissions this action was not waiting on are skipped; if the
                // action has no stored list, every result is passed on.
                if (pending != null && !pending.contains(permissions[i])) {
                    continue;
                }
                PartsMarketPermissions result = results[i] == PackageManager.PERMISSION_GRANTED
                        ? PartsMarketPermissions.GRANTED : PartsMarketPermissions.DENIED;
                // A true return means the action is done: it is removed from both collections and
                // gets no further results from this call.
                if (action.onResult(permissions[i], result)) {
                    iterator.remove();
                    mPendingPermissions.remove(action);
                    break;
                }
            }
        }
    }
}
