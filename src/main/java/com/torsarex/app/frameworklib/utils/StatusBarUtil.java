package com.torsarex.app.frameworklib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode.
 * "Dark mode" means dark icons/text on a light bar; "light mode" light icons on a dark bar.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar transparent and lets the content lay out under it.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark status bar icons (for light title bars).
     */
    public static void StatusBarDarkMode(Activity activity) {
        setAndroidNativeLightStatusBar(activity, true);
    }

    /**
     * Light status bar icons (for dark title bars).
     */
    public static void StatusBarLightMode(Activity activity) {
        setAndroidNativeLightStatusBar(activity, false);
    }

    /**
     * dark=true asks for dark icons (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR), false clears it.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Colours the status bar with colorRes and dark icons; before Android 6, which cannot draw dark
     * icons, the patch colour patchColorRes is used instead so that white icons stay readable.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, int patchColorRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
            setAndroidNativeLightStatusBar(activity, true);
        } else {
            window.setStatusBarColor(activity.getResources().getColor(patchColorRes));
        }
    }

    /**
     * Transparent status bar; fillView, when given, gets a top padding of one status bar height.
     */
    public static void setTransparentStatusBar(Activity activity, View fillView) {
        transparencyBar(activity);
        if (fillView != null) {
            int h = DeviceUtils.getStatusBarHeight(activity);
            fillView.setPadding(fillView.getPaddingLeft(), fillView.getPaddingTop() + h,
                    fillView.getPaddingRight(), fillView.getPaddingBottom());
        }
    }
}
