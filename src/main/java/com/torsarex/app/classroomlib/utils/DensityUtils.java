package com.torsarex.app.classroomlib.utils;

import android.content.Context;

/**
 * dp to pixels for the course screens.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
