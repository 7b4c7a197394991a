package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the permission library's callback (not served by any registry): only the members
 * the app calls. onGranted gets the granted permissions and whether all asked ones were granted.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
