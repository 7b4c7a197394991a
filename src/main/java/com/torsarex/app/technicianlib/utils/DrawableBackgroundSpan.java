/*
 * Replaces its text range with one box. The box is as wide as the text plus the left and right
 * padding, the drawable fills the box around the text, and the text is drawn inside it after the
 * left padding.
 */
package com.torsarex.app.technicianlib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text on a drawable background with the given padding (left, right, top,
 * bottom, in px), in the colour of the given foreground span.
 */
public class DrawableBackgroundSpan extends ReplacementSpan {

    private final Drawable background;
    private final int paddingLeft;
    private final int paddingRight;
    private final int paddingTop;
    private final int paddingBottom;
    private final ForegroundColorSpan foreground;

    public DrawableBackgroundSpan(Drawable background, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, ForegroundColorSpan foreground) {
        this.background = background;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.foreground = foreground;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the top and bottom padding add no line height, and the
        // background can reach past the line.
        return Math.round(paint.measureText(text, start, end)) + paddingLeft + paddingRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int width = Math.round(paint.measureText(text, start, end));
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The vertical bounds come from the baseline: with y 40, ascent -30, descent 8 and padding
        // 4, the box runs from 6 to 52.
        background.setBounds((int) x, y + metrics.ascent - paddingTop, (int) x + width + paddingLeft + paddingRight, y + metrics.descent + paddingBottom);
        background.draw(canvas);
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();
        if (foreground != null && paint instanceof TextPaint) {
            foreground.updateDrawState((TextPaint) paint);
        }
        canvas.drawText(text, start, end, x + paddingLeft, y, paint);
        paint.setColor(color);
    }
}
