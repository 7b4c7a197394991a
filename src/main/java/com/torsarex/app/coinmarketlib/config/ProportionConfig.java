/*
 * Sizes views as fractions of the display width using the ratio constants below, so the images
 * keep a fixed aspect ratio on any screen.
 */
package com.torsarex.app.coinmarketlib.config;

import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.utils.DensityUtils;

public class ProportionConfig {

    // 首页横幅BANNER适应设备宽度
    public static final float HOME_BANNER_IMAGE_HEIGHT_WIDTH = 0.42666F;
    // 详情横幅BANNER适应设备宽度
    public static final float DETAIL_BANNER_IMAGE_HEIGHT_WIDTH = 0.47466F;
    // 首页数据条目适应设备宽度
    public static final float HOME_DATA_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.184F;
    public static final float HOME_DATA_FULL_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.312F;
    public static final float HOME_DATA_IMAGE_WIDTH_DISPLAY_WIDTH = 0.24F;
    public static final float HOME_PROD_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.3F;
    public static final float HOME_PROD_IMAGE_WIDTH_DISPLAY_WIDTH = 0.42133F;
    /**
     * 根据显示宽度百分比给视图确定高度
     *
     * @param widthDisplayFactor
     */
    public static void setViewHeightByDisplayWidth(View view, float widthDisplayFactor) {
        ViewGroup.LayoutParams vp = view.getLayoutParams();
        // The view must already have layout params. The product is truncated: a 1080-pixel display
        // with HOME_BANNER_IMAGE_HEIGHT_WIDTH gives 1080 × 0.42666 = 460.8, which is set as 460.
        vp.height = (int) (DensityUtils.getDisplayWidth(view.getContext()) * widthDisplayFactor);
        view.setLayoutParams(vp);
    }

    /**
     * 根据显示宽度百分比给视图确定宽度和高度
     *
     * @param viewWidthDisplayFactor
     * @param viewHeightDisplayFactor
     */
    public static void setViewWidthAndHeightByDisplayWidth(View view, float viewWidthDisplayFactor, float viewHeightDisplayFactor) {
        ViewGroup.LayoutParams vp = view.getLayoutParams();
        vp.width = (int) (DensityUtils.getDisplayWidth(view.getContext()) * viewWidthDisplayFactor);
        // Height is also scaled from the display width, not from the view's new width; at 1080
        // pixels the prod factors give 455 × 324.
        vp.height = (int) (DensityUtils.getDisplayWidth(view.getContext()) * viewHeightDisplayFactor);
        view.setLayoutParams(vp);
    }
}
