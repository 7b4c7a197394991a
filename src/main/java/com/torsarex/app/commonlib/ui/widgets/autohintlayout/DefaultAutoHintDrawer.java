/*
 * Draws a vertical crossfade between two strings inside a rect: as step rises from 0 to 1, text1
 * slides up and fades out while text2 rises from one rect height below and fades in.
 */
package com.torsarex.app.commonlib.ui.widgets.autohintlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DefaultAutoHintDrawer implements IAutoHintDrawer {
    @Override
    public void draw(Rect rect, float x1, float x2, float baseLine, float step,
                     String text1, String text2, Canvas canvas, Paint paint) {
        float height = rect.bottom - rect.top;
        // The upward shift; with step 0.25 and height 40, yS is 10, and paint alpha 255 gives
        // text1 alpha 191 and text2 alpha 63.
        float yS = step * height;
        int mAlphaOrg = paint.getAlpha();//原始Alpha
        float alphaF = mAlphaOrg;
        int alpha1 = (int) (alphaF * ( 1 - step));
        paint.setAlpha(alpha1);
        canvas.drawText(text1, 0, text1.length(), x1, baseLine - yS, paint);
        int alpha2 = (int) (alphaF * step);
        paint.setAlpha(alpha2);
        canvas.drawText(text2, 0, text2.length(), x2, height + baseLine - yS, paint);
        // The paint is shared, so its alpha must be restored.
        paint.setAlpha(mAlphaOrg);//复原
    }
}
