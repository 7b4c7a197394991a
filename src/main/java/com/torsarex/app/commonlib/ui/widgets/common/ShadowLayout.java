/*
 * Draws a white rounded card inside a thin ring of a configurable color, behind the children;
 * setShadowColor changes the ring color and redraws.
 */
package com.torsarex.app.commonlib.ui.widgets.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带阴影的卡片容器：在内容四周画一圈 shadowColor 的圆角阴影。
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int shadowColor = 0x1A000000;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed so the framework calls onDraw on this ViewGroup.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        paint.setColor(shadowColor);
        rect.set(0, 0, getWidth(), getHeight());
        // The full-size rounded rect in the shadow color, with a white one inset by 2dp drawn over
        // it, leaves a 2dp ring; at density 3 the ring is 6 px wide with 18 px corners.
        canvas.drawRoundRect(rect, 6 * d, 6 * d, paint);
        paint.setColor(Color.WHITE);
        rect.inset(2 * d, 2 * d);
        canvas.drawRoundRect(rect, 6 * d, 6 * d, paint);
        super.onDraw(canvas);
    }
}
