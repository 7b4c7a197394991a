/*
 * Text view that paints its glyphs with a left-to-right LinearGradient spanning its width; the
 * shader is rebuilt when the size changes and when new colors are set.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 渐变色文字：从左到右由 startColor 渐变到 endColor。
 */
public class GradualChangeTextView extends TextView {

    private int startColor = 0xFFF5B877;
    private int endColor = 0xFFE08C3C;

    public GradualChangeTextView(Context context) {
        this(context, null);
    }

    public GradualChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Before the first layout the width is 0 and nothing is set here; onSizeChanged builds the
        // shader once the width is known.
        updateShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w);
    }

    private void updateShader(int width) {
        // A zero width leaves the current shader in place; CLAMP keeps the end colors past either
        // edge.
        if (width > 0) {
            getPaint().setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
    }
}
