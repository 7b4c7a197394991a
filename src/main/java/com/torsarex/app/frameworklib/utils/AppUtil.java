package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * App package facts.
 */
public class AppUtil {

    /** versionName of the installed app, "" when it cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
