/*
 * Glide bitmap transformation that rounds all four corners with the same radius. The constructor
 * converts dp to px once, and the drawing is done by BitmapShapes.round.
 */
package com.galtatec.common.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galtatec.common.utils.glide.transformation.BitmapShapes;

/**
 * Glide 变换：四角圆角，半径 dp。
 */
public class GlideRound4Image extends BitmapTransformation {

    private final float radius;

    public GlideRound4Image(Context context, int dp) {
        super(context);
        // For example, 8 dp at density 3 gives 24 px.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapShapes.round(toTransform, new float[]{radius, radius, radius, radius});
    }

    @Override
    public String getId() {
        // The cache key includes the radius rounded to whole px, so loads with different radii are
        // cached apart, while 24.4 px and 24.0 px share one key.
        return getClass().getName() + Math.round(radius);
    }
}
