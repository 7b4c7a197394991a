/*
 * Switches a title bar between a transparent and an opaque look as a nested scroll view scrolls,
 * using a scroll distance it adds up per view. AuthenticationCoordinatorLayout creates it by
 * reflection through the Context constructor and forwards nested-scroll events only for targets
 * that layoutDependsOn accepts, which are OptimizationNestedScrollView instances. Each event
 * updates a running vertical total stored per scroll view id. Past hight the bar gets a solid
 * background, the dark back icon, visible text and a dark status bar; at or below it the bar turns
 * transparent with its text hidden. The context must be an Activity, since each style change casts
 * it to one.
 */
package com.torsarex.app.technicianlib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;

import java.util.HashMap;

public class AuthenticationBehavior {


    private Context context;
    /**
     * Working copy of the total for the scroll view currently reporting, reloaded from hashMap at
     * the start of each event.
     */
    private int scrollY = 0;
    /**
     * Maps a scroll view's id to its accumulated vertical scroll so several scroll views keep
     * separate totals; views sharing an id share one entry.
     */
    private HashMap<Integer, Integer> hashMap;
    /**
     * Scroll distance in pixels past which the bar turns opaque: technician_dimens_dp_146 minus
     * the status bar height minus technician_dimens_dp_44. For example, with those dimensions at
     * 438 and 132 pixels and a 72-pixel status bar, the threshold is 234 pixels.
     */
    float hight=0;


    public AuthenticationBehavior(Context context) {
        this.context = context;
        this.hashMap = new HashMap<>();
        hight = context.getResources().getDimension(R.dimen.technician_dimens_dp_146)-getStatusBarHeight(context)- context.getResources().getDimension(R.dimen.technician_dimens_dp_44);
    }

    /**
     * Only the dependency's type is checked; parent and child are not consulted.
     */
    public boolean layoutDependsOn(View parent, View child, View dependency) {
        //只响应OptimizationNestedScrollView的滚动
        if (dependency instanceof OptimizationNestedScrollView) {
            return true;
        }
        return false;
    }

    /**
     * 滑动事件发生后会触发这个事件
     */
    public void onNestedScroll(View coordinatorLayout, View child, View directTargetChild, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        //取出该滚动控件已记录的滚动距离
        if (directTargetChild instanceof OptimizationNestedScrollView) {
            // Seeds a zero entry for a newly seen view so the unboxing get below never meets a
            // missing key.
            initHashMap(directTargetChild.getId());
            scrollY = hashMap.get(directTargetChild.getId());
        }
        // Consumed movement is added with its sign, downward positive: with a 234 threshold, 150
        // then 120 gives 270 and the bar turns opaque, and a later -50 gives 220 and restores the
        // transparent look.
        if (dyConsumed != 0) {
            scrollY += dyConsumed;
            if (scrollY > hight) {
                // Only a RelativeLayout title bar is restyled; any other child type is left alone,
                // but the total is still stored.
                if (child instanceof RelativeLayout) {
                    ((RelativeLayout) child).setBackgroundColor(ContextCompat.getColor(context, R.color.haoyigong_while_color_tenchnician));
                    // Direct children only: image views get the dark back icon, text views are
                    // shown and other children stay as they are.
                    for (int i = 0; i < ((RelativeLayout) child).getChildCount(); i++) {
                        if (((RelativeLayout) child).getChildAt(i) instanceof AppCompatImageView) {
                            ((ImageView) ((RelativeLayout) child).getChildAt(i)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.titlebar_left_black));
                        }else if (((RelativeLayout) child).getChildAt(i) instanceof TextView ){
                            ((RelativeLayout) child).getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }
                    StatusBarUtil.setStatusBarColor((Activity) context,R.color.haoyigong_technician_color_transparent,R.color.haoyigong_technician_while_color_pacth);
                    StatusBarUtil.StatusBarDarkMode((Activity)context);
                }
            }else {
                if (child instanceof RelativeLayout) {
                    ((RelativeLayout) child).setBackgroundColor(ContextCompat.getColor(context, R.color.haoyigong_technician_color_transparent));
                    for (int i = 0; i < ((RelativeLayout) child).getChildCount(); i++) {
                        if (((RelativeLayout) child).getChildAt(i) instanceof AppCompatImageView) {
                            ((ImageView) ((RelativeLayout) child).getChildAt(i)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.titlebar_left));
                        }else if (((RelativeLayout) child).getChildAt(i) instanceof TextView ){
                            ((RelativeLayout) child).getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                    StatusBarUtil.transparencyBar((Activity) context);
                }
            }
            // Stores the updated total under this view's id so the next event continues from it.
            hashMap.put(directTargetChild.getId(), scrollY);

        }else if (dyUnconsumed < 0) {
            // Upward movement left unconsumed means the scroll view is already at its top, so the
            // total is reset to zero whatever was accumulated and the transparent look is applied.
            scrollY = 0;
            //滚到顶部把map里面保存的值=0了
            if (child instanceof RelativeLayout) {
                ((RelativeLayout) child).setBackgroundColor(ContextCompat.getColor(context, R.color.haoyigong_technician_color_transparent));
                for (int i = 0; i < ((RelativeLayout) child).getChildCount(); i++) {
                    if (((RelativeLayout) child).getChildAt(i) instanceof AppCompatImageView) {
                        ((ImageView) ((RelativeLayout) child).getChildAt(i)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.titlebar_left));
                    }else if (((RelativeLayout) child).getChildAt(i) instanceof TextView ){
                        ((RelativeLayout) child).getChildAt(i).setVisibility(View.GONE);
                    }
                }
                StatusBarUtil.transparencyBar((Activity) context);
            }
            hashMap.put(directTargetChild.getId(), scrollY);
        }else if (dyUnconsumed>0){
            // Downward movement left unconsumed means the scroll view could not take it, so the
            // opaque look is forced without changing the stored total.
            if (child instanceof RelativeLayout) {
                ((RelativeLayout) child).setBackgroundColor(ContextCompat.getColor(context, R.color.haoyigong_while_color_tenchnician));
                for (int i = 0; i < ((RelativeLayout) child).getChildCount(); i++) {
                    if (((RelativeLayout) child).getChildAt(i) instanceof AppCompatImageView) {
                        ((ImageView) ((RelativeLayout) child).getChildAt(i)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.titlebar_left_black));
                    }else if (((RelativeLayout) child).getChildAt(i) instanceof TextView ){
                        ((RelativeLayout) child).getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                StatusBarUtil.setStatusBarColor((Activity) context,R.color.haoyigong_technician_color_transparent,R.color.haoyigong_technician_while_color_pacth);
                StatusBarUtil.StatusBarDarkMode((Activity)context);
            }
        }

    }

    /**
     * Nothing is done when a scroll stops; the style only changes during scroll events.
     */
    public void onStopNestedScroll(View target, int type) {

    }

    /**
     * 初始化hashMap
     */
    private void initHashMap(int id) {
        if (hashMap == null)
            return;
        // Adds a zero only for an unseen id, so an existing total is never overwritten.
        if (!hashMap.keySet().contains(id)) {
            hashMap.put(id, 0);
        }
    }
 /**
     * 获取状态栏高度
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; if no such resource exists
        // the id is 0, and getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

}
