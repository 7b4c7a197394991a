package com.torsarex.app.frameworklib.utils.xpermission;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.toast.Toaster;

import java.util.List;

/**
 * Request interceptor of the permission requests: tells the user which permissions were refused
 * and passes the refusal on to the callback.
 */
public class PermissionInterceptor implements OnPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(List<String> allPermissions, List<String> deniedPermissions,
                                        boolean never, OnPermissionCallback callback) {
        Toaster.show("授权失败，请正确授予权限");
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }
}
