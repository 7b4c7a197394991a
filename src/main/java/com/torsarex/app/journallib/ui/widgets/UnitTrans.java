/*
 * Converts between dp and px using the display density, rounding to the nearest pixel, and reads
 * the window's width and height in pixels.
 */
package com.torsarex.app.journallib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversions and window sizes of the journal screens.
 */
public class UnitTrans {

    public static int dip2px2(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive value to the nearest integer. For example,
        // 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip2(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
