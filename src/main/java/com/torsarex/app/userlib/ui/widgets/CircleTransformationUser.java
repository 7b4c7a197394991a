/*
 * Glide passes each loaded bitmap to transform, which cuts out the centred square and paints it
 * through a shader as a circle. The output size follows the source's shorter side, and outWidth
 * and outHeight are not used.
 */
package com.torsarex.app.userlib.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that crops a picture to a centred circle (round avatars).
 */
public class CircleTransformationUser extends BitmapTransformation {

    public CircleTransformationUser(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // The offsets centre the square: a 300x200 image gives size 200, x 50, y 0.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // Reuses a pooled bitmap of the right size when the pool has one, and otherwise allocates
        // a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader supplies the square's pixels to whatever shape is drawn, so only the circle
        // drawn below gets painted with them.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The class name serves as the id, so all instances count as the same transformation.
        return getClass().getName();
    }
}
