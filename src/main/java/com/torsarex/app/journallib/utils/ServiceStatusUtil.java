/*
 * Reports whether a service with the given class name is running by scanning the ActivityManager's
 * running services. A single shared instance is used, and it holds no state.
 */
package com.torsarex.app.journallib.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether a service of the app (by class name) is running, e.g. the download service.
 */
public class ServiceStatusUtil {

    private static final ServiceStatusUtil INSTANCE = new ServiceStatusUtil();

    public static ServiceStatusUtil getInstance() {
        return INSTANCE;
    }

    public boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service, so none is cut off before the match. A
        // missing service manager or a null list counts as not running.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
