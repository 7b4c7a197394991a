/*
 * Paints a red filled circle centred in the view and sized to its shorter side, drawn after
 * whatever View.onDraw draws. The one- and two-argument constructors pass through to the
 * three-argument one, so the paint is set up whichever constructor is used.
 */
package com.galtatec.bidding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain red dot (a filled circle over the view's bounds), shown or hidden by its visibility.
 */
public class RedDotView extends View {

    /**
     * Anti-aliased so the circle's edge stays smooth at small sizes.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 20 by 12 view gives r = 6, centred at (10, 6).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
