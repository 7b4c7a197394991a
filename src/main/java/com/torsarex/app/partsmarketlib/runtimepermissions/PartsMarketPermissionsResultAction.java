/*
 * Tracks one request's outstanding permissions in mPermissions and a completion flag in mDone; the
 * manager fills the set through registerPermissions and then reports each result through onResult.
 */
package com.torsarex.app.partsmarketlib.runtimepermissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 一次权限请求的回调：所有权限都允许时 onGranted，任何一个被拒绝时 onDenied(该权限)，二者只回调一次。
 */
public abstract class PartsMarketPermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>(1);
    private boolean mDone = false;

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }

    /**
     * 收到 permission 的结果；返回 true 表示这次请求已经结束
     */
    final synchronized boolean onResult(String permission, PartsMarketPermissions result) {
        // Returning true once done lets the manager drop the action from its pending list without
        // calling back again.
        if (mDone) {
            return true;
        }
        mPermissions.remove(permission);
        if (result == PartsMarketPermissions.DENIED) {
            mDone = true;
            onDenied(permission);
            return true;
        }
        if (mPermissions.isEmpty()) {
            mDone = true;
            onGranted();
            return true;
        }
        return false;
    }
}
