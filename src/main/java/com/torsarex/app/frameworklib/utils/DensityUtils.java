/*
 * Each conversion multiplies or divides by the current display density, using scaledDensity for
 * sp, and adds 0.5 before truncating, so positive values round to nearest: 10dp at density 2.75
 * gives 27.5 + 0.5, which is 28 px.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;

/**
 * dp/px conversions and display size.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For negative input the cast truncates toward zero after adding 0.5: -10dp at 2.75 gives
        // -27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
