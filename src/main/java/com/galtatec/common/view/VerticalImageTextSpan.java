/*
 * Draws an image span centered vertically on the text line instead of sitting on the baseline.
 */
package com.galtatec.common.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageTextSpan extends ImageSpan {
    public VerticalImageTextSpan(Drawable b) {
        super(b);
    }

    public VerticalImageTextSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The line's center is y plus half of ascent plus descent, and half the drawable height is
        // subtracted. Example: y=100, ascent=-40, descent=10 gives 85; a 30px drawable gives
        // transY=70, so it spans 70 to 100, centered at 85.
        int transY = ((y + y + fm.descent + fm.ascent) / 2) - d.getBounds().bottom / 2; //算出居中调整后的transY
        // save and restore keep the translation from shifting anything drawn after this span.
        canvas.save();
        canvas.translate(x, transY);// 绘制位置()
        d.draw(canvas);
        canvas.restore();
    }

}
