package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XXPermissions builder (JitPack only, not served by a registry): with(ctx)
 * .permission(..).interceptor(..).request(callback). Permissions already held are reported at once
 * through onGranted(granted, all). When some are missing and the context is an Activity, they are
 * asked from the user through a hidden fragment and the answer is reported: the granted ones through
 * onGranted, the refused ones through the interceptor (or onDenied). Without an Activity the
 * missing ones are reported as refused straight away.
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            RequestFragment fragment = new RequestFragment();
            fragment.owner = this;
            fragment.callback = callback;
            fragment.asked = denied;
            FragmentManager fm = ((Activity) context).getFragmentManager();
            fm.beginTransaction().add(fragment, "xxpermissions").commitAllowingStateLoss();
            return;
        }
        report(denied, callback);
    }

    void report(List<String> denied, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty() && callback != null) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (denied.isEmpty()) {
            return;
        }
        if (interceptor != null) {
            interceptor.deniedPermissionRequest(permissions, denied, false, callback);
        } else if (callback != null) {
            callback.onDenied(denied, false);
        }
    }

    /**
     * Asks for the missing permissions once it is attached and reports the user's answer.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x3ff;

        XXPermissions owner;
        OnPermissionCallback callback;
        List<String> asked;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (asked != null) {
                requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE || owner == null) {
                return;
            }
            List<String> stillDenied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    stillDenied.add(names[i]);
                }
            }
            XXPermissions o = owner;
            owner = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            o.report(stillDenied, callback);
        }
    }
}
