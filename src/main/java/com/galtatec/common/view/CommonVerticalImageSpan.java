package com.galtatec.common.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan that draws its drawable vertically centred on the text line.
 */
public class CommonVerticalImageSpan extends ImageSpan {

    public CommonVerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @SuppressWarnings("unused")
    public CommonVerticalImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // The ascent is negative. With y=100, ascent=-40, descent=10 and a bounds bottom of 20,
        // the line centre is 85, so transY is 85 - 10 = 75.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // centre of the text line minus half the drawable height
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // Save and restore keep the translate from shifting anything drawn on this canvas later.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
