/*
 * Draws an image span centred vertically on the text line's ascent-to-descent range, not on the
 * baseline.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence tag, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text centre minus half the drawable's bottom bound. With baseline 100, ascent -40,
        // descent 10 and a 20 px drawable at top 0: (110 + 60) / 2 - 10 = 75, so the image covers
        // 75 to 95 around centre 85.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom/2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
