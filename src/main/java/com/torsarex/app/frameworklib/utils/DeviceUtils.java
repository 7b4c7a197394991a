/*
 * Each getter reads the current resources, writes its result into the matching public static field
 * and returns it. The fields therefore hold only what the last call read and are 0 before any
 * call. The two bar heights are looked up by name as platform dimensions.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size, density, status bar and navigation bar heights, kept in static fields once read.
 */
public class DeviceUtils {

    /**
     * Written only by the getters below; reading them first yields 0.
     */
    public static int widthScreen;
    public static int heightScreen;
    public static float densityScreen;
    public static int statusBarHeight;
    public static int navigationBarHeight;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthScreen = dm.widthPixels;
        heightScreen = dm.heightPixels;
        densityScreen = dm.density;
        return dm;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension; the field then keeps its previous
        // value, which may still be 0.
        if (id > 0) {
            statusBarHeight = res.getDimensionPixelSize(id);
        }
        return statusBarHeight;
    }

    /**
     * Same as getStatusBarHeight, with a 25dp fallback when the platform has no such dimension.
     */
    public static int getStatusBarHeight2(Context context) {
        int height = getStatusBarHeight(context);
        if (height <= 0) {
            // Example: density 3 gives 75 + 0.5, truncated to 75 px.
            height = (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return height;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // As with the status bar, an unknown dimension leaves the earlier value, possibly 0, in
        // place.
        if (id > 0) {
            navigationBarHeight = res.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }
}
