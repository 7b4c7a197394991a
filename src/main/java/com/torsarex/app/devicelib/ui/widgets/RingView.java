/*
 * Draws a donut chart. updateDate copies the values and keeps the colour list, then onDraw sums
 * the values and sweeps one stroked arc per value clockwise from the top. The ring fits the view's
 * shorter side and is centred, and its thickness is an eighth of that side.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形统计图：每个数值一段圆弧，弧长按占总数的比例；没有数据时画一圈灰色。colors 为 null 时用默认配色。
 */
public class RingView extends View {

    /**
     * These colours are used cyclically by index when colors is null or shorter than the data.
     */
    private static final int[] DEFAULT_COLORS = {0xff4285F5, 0xff34C38F, 0xffF7B84B, 0xffF46A6A, 0xff50A5F1, 0xff9B59B6};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Never null, because updateDate substitutes an empty list.
     */
    private List<Float> data = new ArrayList<>();
    private List<Integer> colors;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Shows the values as the ring's slices; isAnim is accepted for the callers, the ring is drawn at once. */
    public void updateDate(List<Float> data, List<Integer> colors, boolean isAnim) {
        // Copying the list means later changes to the caller's list do not alter the ring before
        // the next update.
        this.data = data == null ? new ArrayList<Float>() : new ArrayList<>(data);
        this.colors = colors;
        invalidate();
    }

    /**
     * Returns the internal copy, so changing it affects the next draw.
     */
    public List<Float> getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // A stroke is drawn centred on the oval's edge, so the oval is shrunk by half a stroke on
        // every side to keep the ring inside the square. For example, a 400 px side gives a 50 px
        // stroke and an oval from 25 to 375.
        float stroke = size / 8f;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        float total = 0;
        for (Float value : data) {
            total += value;
        }
        // Empty data or a total of zero draws a full grey circle and also avoids dividing by zero
        // below.
        if (total <= 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        // An angle of -90 degrees is the 12 o'clock position; for example, values 1 and 3 sweep 90
        // and 270 degrees.
        float start = -90;
        for (int i = 0; i < data.size(); i++) {
            float sweep = data.get(i) / total * 360f;
            paint.setColor(colors != null && i < colors.size() ? colors.get(i) : DEFAULT_COLORS[i % DEFAULT_COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
