/*
 * Colors the status bar from separate red, green, blue and alpha values, and pushes a given view
 * down by the status bar height so it is not drawn under the bar. Android 5.0 and above set the
 * window's status bar color directly. 4.4 makes the bar translucent and places a colored view of
 * status bar height into the activity's content group. Below 4.4 every call returns at once. A
 * view tag keeps the padding from being added more than once.
 */
package com.torsarex.app.helplib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.helplib.R;

/**
 * 透明状态栏
 */

public class StatusBarUtils {

    private static final int TRANSLUCENT_VIEW_ID = R.id.translucent_view;

    /**
     * Key for the view tag that records that fillView has already been padded.
     */
    public static final int IS_SET_PADDING_KEY = 54648632;

    /**
     * set status bar color
     * <br>fix padding
     * @param activity
     * @param fillView
     */
    public static void setTransparentStatusBar(Activity activity, View fillView) {
        // All four components are 0, and Color.argb(0, 0, 0, 0) is fully transparent.
        setARGBStatusBar(activity, fillView, 0, 0, 0, 0);
    }

    /**
     * Parameters come in red, green, blue, alpha order, but Color.argb takes alpha first, so each
     * call below reorders them; e.g. (255, 0, 0, 128) gives 0x80FF0000, half-transparent red.
     */
    public static void setARGBStatusBar(Activity activity, View fillView, int red, int green, int blue, int alpha) {
        // 判断版本是否是4.4
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Returning here also skips the fillView padding, so on these versions content is left
            // unchanged.
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0或更高
            // Lets content lay out under the status bar; setSystemUiVisibility replaces the whole
            // flag value rather than adding to it.
            activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The window must draw its bar backgrounds and must not be translucent, or
            // setStatusBarColor has no visible effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.argb(alpha, red, green, blue));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4.X
            // On 4.4 the bar cannot be colored directly, so it is made translucent and a colored
            // view is drawn behind it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setARGBStatusViewToAct(activity, red, green, blue, alpha);
        }
        if (fillView != null) {
            // Without this check, repeated calls would add the status bar height each time; e.g.
            // top padding 10 plus height 60 gives 70 once, and later calls keep 70.
            boolean isSet = fillView.getTag(IS_SET_PADDING_KEY) != null;
            if (!isSet) {
                fillView.setPadding(fillView.getPaddingLeft(), fillView.getPaddingTop() + DeviceUtils.getStatusBarHeight(activity), fillView.getPaddingRight(), fillView.getPaddingBottom());
                fillView.setTag(IS_SET_PADDING_KEY, true);
            }
        }
    }

    /**
     * 设置背景颜色
     */
    private static void setARGBStatusViewToAct(Activity act, int red, int green, int blue, int alpha) {
        // Looks up the content group by android.R.id.content, not the window's decor view, despite
        // the variable name.
        ViewGroup decorView = (ViewGroup) act.findViewById(android.R.id.content);
        View       statusBarView = decorView.findViewById(TRANSLUCENT_VIEW_ID);
        if(statusBarView != null) {
            // Reuses a view added by an earlier call and shows it again if it was hidden with
            // GONE, so at most one such view is added through this path.
            if(statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(Color.argb(alpha, red, green, blue));
        } else {
            // The new view is appended as the last child of the content group.
            decorView.addView(createARGBStatusBarView(act, red, green, blue, alpha));
        }
    }

    /**
     * 创建和状态栏一样的矩形条
     */
    private static View createARGBStatusBarView(Activity act, int red, int green, int blue, int alpha) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(act);
        // Full width and exactly the status bar height as reported by DeviceUtils.
        statusBarView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtils.getStatusBarHeight(act)));
        statusBarView.setBackgroundColor(Color.argb(alpha, red, green, blue));
        // The fixed id lets setARGBStatusViewToAct find this view on later calls instead of adding
        // another.
        statusBarView.setId(TRANSLUCENT_VIEW_ID);
        return statusBarView;
    }

}
