/*
 * Only forwards the corner radius to Universal Image Loader's RoundedBitmapDisplayer; all drawing
 * is done by the superclass.
 */
package com.torsarex.app.devicelib.utils;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 圆角图片显示：图片居中裁剪后按 cornerRadiusPixels 画圆角
 */
public class CenterRoundedBitmapDisplayer extends RoundedBitmapDisplayer {

    public CenterRoundedBitmapDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
