/*
 * Glide transformation that applies a box blur of a chosen strength through BitmapShapes.blur at
 * one-eighth size.
 */
package com.galtatec.common.utils.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：按给定半径模糊（先缩小 8 倍）。
 */
public class BlurTransformation2 extends BitmapTransformation {

    private static final int SAMPLING = 8;
    private final int radius;

    public BlurTransformation2(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The given radius is divided by 8, rounded down and kept at 1 or more: 20 gives 2 and 5
        // gives 1.
        return BitmapShapes.blur(toTransform, Math.max(1, radius / SAMPLING), SAMPLING);
    }

    @Override
    public String getId() {
        // The radius is part of the key, so different strengths are cached apart even when two
        // radii blur the same way, such as 8 and 15, which both give 1.
        return getClass().getName() + radius;
    }
}
