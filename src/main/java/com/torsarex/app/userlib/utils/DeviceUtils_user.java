package com.torsarex.app.userlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen figures of this device, read once by UserLibManager.init and used to size grid items.
 */
public class DeviceUtils_user {
    /** Screen width in pixels. */
    public static int widthScreen;
    /** Screen height in pixels. */
    public static int heightScreen;
    /** Logical density (pixels per dp). */
    public static float densityScreen;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthScreen = dm.widthPixels;
        heightScreen = dm.heightPixels;
        densityScreen = dm.density;
        return dm;
    }
}
