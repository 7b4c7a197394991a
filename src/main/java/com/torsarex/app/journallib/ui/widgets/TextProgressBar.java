/*
 * Extends the horizontal ProgressBar and keeps a percentage text, which setProgress recomputes and
 * onDraw draws centred over the bar. setText takes a percentage and converts it to progress on the
 * bar's max, so both ways of updating end in setProgress.
 */
package com.torsarex.app.journallib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal download progress with its percentage written in the middle of the bar.
 */
public class TextProgressBar extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private String text = "";

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Uses integer math: progress 37 of max 200 gives 37 * 100 / 200 = 18, shown as "18%".
        // With max 0 the text is empty, so nothing is divided by zero.
        text = getMax() > 0 ? progress * 100 / getMax() + "%" : "";
        invalidate();
    }

    /** Shows the given percentage, 0 to 100, as the bar and as its text. */
    public void setText(int percent) {
        // Converts the percentage to the bar's scale: 50 percent on max 200 gives progress 100.
        // With max 0 the value is passed through unchanged.
        setProgress(getMax() > 0 ? percent * getMax() / 100 : percent);
    }

    public String getText() {
        return text;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = (getWidth() - bounds.width()) / 2f;
        float y = (getHeight() + bounds.height()) / 2f;
        canvas.drawText(text, x, y, paint);
    }
}
