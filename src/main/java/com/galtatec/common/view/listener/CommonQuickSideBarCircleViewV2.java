/*
 * Letter index bar that paints a translucent red circle behind the marked letter before the parent
 * draws the letters on top.
 */
package com.galtatec.common.view.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 字母索引条，高亮的字母画在圆点上。
 */
public class CommonQuickSideBarCircleViewV2 extends CommonQuickSideBarView {

    public CommonQuickSideBarCircleViewV2(Context context) {
        this(context, null);
    }

    public CommonQuickSideBarCircleViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        // The touched letter takes priority over the list highlight; a mark of -1 or one out of
        // range draws no circle.
        int mark = choose >= 0 ? choose : highlight;
        if (mark >= 0 && mark < letters.size()) {
            // The paint is shared with the parent's text drawing, so its color is restored after
            // the circle is drawn.
            int old = paint.getColor();
            paint.setColor(Color.parseColor("#33F11F1F"));
            // The circle is centred on the letter's row, and its radius is half the smaller of the
            // view width and the row height, so it fits the cell.
            canvas.drawCircle(getWidth() / 2f, h * mark + h / 2f, Math.min(getWidth(), h) / 2f, paint);
            paint.setColor(old);
        }
        super.onDraw(canvas);
    }
}
