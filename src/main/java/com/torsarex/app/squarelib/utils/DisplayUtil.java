package com.torsarex.app.squarelib.utils;

import android.content.Context;

/**
 * Unit conversions for laying out the square's pop-ups.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
