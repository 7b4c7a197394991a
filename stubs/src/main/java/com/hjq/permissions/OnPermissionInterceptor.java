package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the permission library's request interceptor (not served by any registry). The
 * default hands the denied permissions on to the callback.
 */
public interface OnPermissionInterceptor {

    default void deniedPermissionRequest(List<String> allPermissions, List<String> deniedPermissions,
                                         boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }
}
