/*
 * Ratio constants and two helpers that size a view from the device's display width, so images keep
 * the same proportion on any screen. Each helper reads the view's current layout params, sets the
 * pixel size to display width × ratio, and assigns the params back so the new size takes effect.
 */
package com.torsarex.app.userlib.config;

import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.utils.DensityUtils;

/**
 * use:
 * 界面元素所占宽高比例
 */
public class UserAppProportionConfig {

    /**
     * For example, on a 1080-pixel-wide display the detail banner height comes out as (int)(1080 ×
     * 0.47466) = 512 pixels.
     */
    public static final float DETAIL_BANNER_IMAGE_HEIGHT_WIDTH = 0.47466F;
    public static final float HOME_BANNER_IMAGE_HEIGHT_WIDTH = 0.42666F;

    public static final float HOME_PROD_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.3F;//产品服务高占比
    public static final float HOME_PROD_IMAGE_WIDTH_DISPLAY_WIDTH = 0.42133F;//产品服务宽占比

    public static final float HOME_DATA_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.184F;//海云数据高占比
    public static final float HOME_DATA_IMAGE_WIDTH_DISPLAY_WIDTH = 0.24F;//海云数据宽占比
    public static final float HOME_DATA_FULL_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.312F;//海云数据 全宽 高占比

    public static void setViewHeightByDisplayWidth(View view, float pro) {
        // The view must already have layout params, because they are modified in place rather than
        // created here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The int cast truncates the fraction, so the result rounds down to a whole pixel.
        layoutParams.height = (int) (DensityUtils.getDisplayWidth(view.getContext()) * pro);
        view.setLayoutParams(layoutParams);
    }

    public static void setViewWidthAndHeightByDisplayWidth(View view, float widthPro, float heightPro) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width and height both scale from the display width, not the display height, so the
        // aspect ratio stays the same across devices.
        layoutParams.width = (int) (DensityUtils.getDisplayWidth(view.getContext()) * widthPro);
        layoutParams.height = (int) (DensityUtils.getDisplayWidth(view.getContext()) * heightPro);
        view.setLayoutParams(layoutParams);
    }

}
