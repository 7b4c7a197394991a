package com.torsarex.app.classroomlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Sizes of the display: dp to pixels and the full screen height.
 */
public class DisplayUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of the status bar in pixels. */
    public static int getStatusBarHeight(Context context) {
        return SoftHideKeyBoardUtil.getStatusBarHeight(context);
    }

    /** Height of the whole screen in pixels, the system bars included. */
    public static int getScreenHeightPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm == null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
