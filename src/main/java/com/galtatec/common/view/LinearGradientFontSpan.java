/*
 * Replacement span that draws its text range with a gradient shader. The layout calls getSize
 * before draw: getSize measures the range and keeps the width, and draw uses that width for a
 * horizontal gradient or the line's top and bottom for a vertical one.
 */
package com.galtatec.common.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 渐变色文字：从 startColor 到 endColor，vertical 为 true 时上下渐变，否则左右渐变。
 */
public class LinearGradientFontSpan extends ReplacementSpan {

    private final int startColor;
    private final int endColor;
    private final boolean vertical;
    /**
     * Width from the latest getSize, used by draw as the horizontal gradient's length.
     */
    private int size;

    public LinearGradientFontSpan(int startColor, int endColor, boolean vertical) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.vertical = vertical;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        size = (int) paint.measureText(text, start, end);
        // fm is null when only the width is wanted; when given, the paint's own metrics are copied
        // so the line is as tall as for plain text.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        LinearGradient gradient = vertical
                ? new LinearGradient(0, top, 0, bottom, startColor, endColor, Shader.TileMode.CLAMP)
                : new LinearGradient(x, 0, x + size, 0, startColor, endColor, Shader.TileMode.CLAMP);
        // The paint is shared with the surrounding text, so its previous shader is put back after
        // drawing.
        Shader old = paint.getShader();
        paint.setShader(gradient);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setShader(old);
    }
}
