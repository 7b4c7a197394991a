/*
 * RelativeLayout that clips its children to a rounded rectangle whose corner radius, in pixels, is
 * set by setCornerRadius. dispatchDraw builds the clip path from the current width and height on
 * every draw, so resizing needs no extra call.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角容器：子 View 按 cornerRadius（px）裁成圆角矩形。
 */
public class CommonRoundRectLayout extends RelativeLayout {

    /**
     * Reused across draws so each frame does not allocate a new Path and RectF.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public CommonRoundRectLayout(Context context) {
        this(context, null);
    }

    public CommonRoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Requests a redraw so the new radius takes effect without waiting for another change.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A radius of zero or less skips clipping, and the children draw with square corners.
        if (cornerRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Saving and restoring keeps the clip from applying to anything drawn after the children.
        int save = canvas.save();
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
