/*
 * A Glide transformation that returns BitmapShapes.circle of the source bitmap, ignoring the pool
 * and the requested size.
 */
package com.galtatec.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galtatec.common.utils.glide.transformation.BitmapShapes;

/**
 * Glide 变换：裁成圆形（头像）。
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapShapes.circle(toTransform);
    }

    @Override
    public String getId() {
        // There are no parameters to tell instances apart, so the class name alone serves as the
        // cache key.
        return getClass().getName();
    }
}
