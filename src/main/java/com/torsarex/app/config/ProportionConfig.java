/*
 * Size ratios given as fractions of the screen width. The two helpers multiply DensityUtils'
 * display width by a ratio and write the result into the view's existing layout params.
 */
package com.torsarex.app.config;

import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.utils.DensityUtils;

/**
 * 文件描述：高、宽比例静态配置
 */
public class ProportionConfig {

    public static final float HOME_BANNER_IMAGE_HEIGHT_WIDTH = 0.42666f;
    public static final float HOME_BANNER_IMAGE_HEIGHT_WIDTH_V2 = 0.548f;
    public static final float HOME_PROD_IMAGE_WIDTH_DISPLAY_WIDTH = 0.42133f;
    public static final float HOME_PROD_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.3f;
    /**
     * 3 / 12.5 = 0.24 of the display width.
     */
    public static final float HOME_DATA_IMAGE_WIDTH_DISPLAY_WIDTH = 3f/12.5f;
    public static final float HOME_DATA_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.184f;
    public static final float HOME_DATA_FULL_IMAGE_HEIGHT_DISPLAY_WIDTH = 0.312f;
    public static final float DETAIL_BANNER_IMAGE_HEIGHT_WIDTH = 0.47466f;

    /**
     * 根据 宽度 设置 item高度
     */
    public static void setViewHeightByDisplayWidth(View item, float itemHeightWidth){
        ViewGroup.LayoutParams params =  item.getLayoutParams();
        // The view must already have layout params, because params is dereferenced. With a
        // 1080px-wide display and 0.42666, the height is 460.79, which the int cast truncates to
        // 460.
        params.height = (int) (DensityUtils.getDisplayWidth(item.getContext()) * itemHeightWidth);
        item.setLayoutParams(params);
    }
    /**
     * 根据 宽度 设置 item宽度和高度
     */
    public static void setViewWidthAndHeightByDisplayWidth(View item, float itemWidth, float itemHeightWidth){
        ViewGroup.LayoutParams params =  item.getLayoutParams();
        params.width = (int) (DensityUtils.getDisplayWidth(item.getContext()) * itemWidth);
        params.height = (int) (DensityUtils.getDisplayWidth(item.getContext()) * itemHeightWidth);
        item.setLayoutParams(params);
    }

}
