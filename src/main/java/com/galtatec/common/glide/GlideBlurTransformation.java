/*
 * A Glide transformation that hands the source bitmap to BitmapShapes.blur, ignoring the pool and
 * the requested output size. getId folds the radius into the key, so results with different radii
 * are cached apart.
 */
package com.galtatec.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galtatec.common.utils.glide.transformation.BitmapShapes;

/**
 * Glide 变换：高斯感的模糊背景，radius 默认 25。
 */
public class GlideBlurTransformation extends BitmapTransformation {

    private final int radius;

    public GlideBlurTransformation(Context context) {
        this(context, 25);
    }

    public GlideBlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division: radius 25 gives 6, and any radius under 8 gives 1.
        return BitmapShapes.blur(toTransform, Math.max(1, radius / 4), 4);
    }

    @Override
    public String getId() {
        return getClass().getName() + radius;
    }
}
