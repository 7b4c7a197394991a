/*
 * Reads screen size and density from a context's resources and converts between dp and px.
 * instance() wraps the context in a new helper on each call, and the metrics are read again on
 * every call rather than kept.
 */
package com.torsarex.app.frameworklib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp/px conversions for one context: ScreenUtil.instance(ctx).dip2px(12).
 */
public class ScreenUtil {

    private final Context mContext;

    private ScreenUtil(Context context) {
        this.mContext = context;
    }

    public static ScreenUtil instance(Context context) {
        return new ScreenUtil(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private DisplayMetrics metrics() {
        return mContext.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dipValue) {
        return instance(context).dip2px(dipValue);
    }

    public int dip2px(float dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5, so 5.
        return (int) (dipValue * metrics().density + 0.5f);
    }

    public int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * Height of the activity's visible window area (screen less the status bar); the screen height
     * when the context is no activity.
     */
    public int getFullActivityHeight() {
        if (mContext instanceof Activity) {
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // An empty frame, as before the window is laid out, falls back to the screen height
            // minus the status bar.
            if (rect.height() > 0) {
                return rect.height();
            }
        }
        return getScreenHeight() - DeviceUtils.getStatusBarHeight(mContext);
    }
}
