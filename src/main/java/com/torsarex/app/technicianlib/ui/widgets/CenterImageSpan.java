/*
 * Centres an image span vertically on its line rather than on the baseline: it reports line
 * metrics built around the image height, then draws the image midway between the line's top and
 * bottom.
 */
package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * @ClassName: Center-ImageSpan
 * @Description: 居中的图像
 */
public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    /**
     * The alignment given here does not affect placement, since getSize and draw below work out
     * the position themselves.
     */
    public CenterImageSpan(Context context, Bitmap b,int verticalAlignment) {
        super(context, b,verticalAlignment);
    }

    public CenterImageSpan(Drawable d) {
        super(d);
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        try {


            Drawable d = getDrawable();
            // The bounds' right edge is reported as the span width, so bounds are expected to
            // start at x 0.
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // The line is made as tall as the image and shifted up by a quarter of the font
                // height. Example: font top -32 and bottom 8 give fontHeight 40, so a 60-pixel
                // image gets top and ascent -40 and bottom and descent 20.
                fm.top = fm.ascent = -(drHeight / 2 + fontHeight / 4) ;
                fm.bottom = drHeight / 2 - fontHeight / 4;
                fm.descent = drHeight / 2 - fontHeight / 4;
            }
            return rect.right;
        } catch (Exception e) {
            // Any failure reports a fixed width of 20 without changing fm.
            return 20;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            int transY ;
            // Centres the image in the line's height: with top 0, bottom 80 and an image bottom of
            // 60, transY is (80 - 60) / 2 + 0 = 10.
            transY = ((bottom - top) - b.getBounds().bottom) / 2 +
                    top;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }

}
