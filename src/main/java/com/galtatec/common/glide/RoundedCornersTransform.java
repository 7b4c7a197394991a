/*
 * Rounds the bitmap's corners through BitmapShapes.round, passing one radius per corner in the
 * order left-top, right-top, right-bottom, left-bottom, with 0 for each corner that
 * setExceptCorner excludes. getId joins the radius and the four flags, so each combination is
 * cached apart.
 */
package com.galtatec.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galtatec.common.utils.glide.transformation.BitmapShapes;

/**
 * Glide 变换：圆角（px）；setExceptCorner 指定哪些角保持直角。
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public RoundedCornersTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * 为 true 的角不做圆角。
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        // Parameters come clockwise from left-top, while the fields are declared in another order,
        // so they are assigned by name, not by position.
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // With radius 8 and setExceptCorner(false, false, true, true), the array is {8, 8, 0, 0},
        // so only the top corners are rounded.
        return BitmapShapes.round(toTransform, new float[]{
                exceptLeftTop ? 0 : radius, exceptRightTop ? 0 : radius,
                exceptRightBottom ? 0 : radius, exceptLeftBottom ? 0 : radius});
    }

    @Override
    public String getId() {
        // Flags are appended in left-top, right-top, left-bottom, right-bottom order; changing
        // them after the transformation is in use changes its key.
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
