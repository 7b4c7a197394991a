/*
 * Glide transformation that applies a fixed box blur through BitmapShapes.blur.
 */
package com.galtatec.common.utils.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：模糊（半径 25，先缩小 4 倍）。
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int RADIUS = 25;
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // 25 / 4 is integer division and gives radius 6, so each output pixel averages a 13×13
        // window of the quarter-size image.
        return BitmapShapes.blur(toTransform, RADIUS / SAMPLING, SAMPLING);
    }

    @Override
    public String getId() {
        // The settings are constant, so the class name alone is the cache key and all instances
        // share it.
        return getClass().getName();
    }
}
