/*
 * Helpers for screen height, status bar height and dp-to-pixel conversion.
 */
package com.torsarex.app.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

public class CommonDisplayUtil {

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度：窗口已布局时取可见区域顶边，否则取系统资源里的 status_bar_height。
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top is 0 before the window is laid out, so the system dimension is
        // used then.
        if (frame.top > 0) {
            return frame.top;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, which gives a height of 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
