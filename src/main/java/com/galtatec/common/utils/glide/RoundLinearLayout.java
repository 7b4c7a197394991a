/*
 * Lays out children like a LinearLayout and forwards every corner-radius and stroke setting, size
 * change and draw pass to one RoundHelperImpl it owns. The helper is initialised once after
 * construction with the XML attributes and this view. onSizeChanged keeps its size current, and
 * draw wraps the normal drawing between two helper calls. What each setting looks like on screen
 * is decided by the helper, not here.
 */
package com.galtatec.common.utils.glide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galtatec.common.utils.glide.core.RoundHelper;
import com.galtatec.common.utils.glide.core.RoundHelperImpl;
import com.galtatec.common.utils.glide.core.RoundMethodInterface;

/**
 * 支持圆角矩形的LinearLayout
 */
public class RoundLinearLayout extends LinearLayout implements RoundMethodInterface {
    /**
     * Created as the object is built and never replaced, so it already exists when the constructor
     * calls init.
     */
    private final RoundHelper mHelper = new RoundHelperImpl();

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with -1 as defStyle, so every constructor path
        // reaches the single init call.
        this(context, attrs, -1);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // init runs after super, once the view is fully built; attrs is null when the view is
        // created from code.
        mHelper.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forwarding after super keeps the helper's size equal to the view's new one, for example
        // 300×200 after a layout pass.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // preDraw gets the canvas before the background and children are drawn, and drawPath after
        // them, so what drawPath draws lies on top.
        mHelper.preDraw(canvas);
        super.draw(canvas);
        mHelper.drawPath(canvas);
    }

    @Override
    public void setRadius(float radius) {
        // Each setter passes its values to the helper unchanged; this view does no checking or
        // invalidate call of its own.
        mHelper.setRadius(radius);
    }

    @Override
    public void setRadius(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        mHelper.setRadius(leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius);
    }

    @Override
    public void setRadiusLeft(float radius) {
        mHelper.setRadiusLeft(radius);
    }

    @Override
    public void setRadiusRight(float radius) {
        mHelper.setRadiusRight(radius);
    }

    @Override
    public void setRadiusTop(float radius) {
        mHelper.setRadiusTop(radius);
    }

    @Override
    public void setRadiusBottom(float radius) {
        mHelper.setRadiusBottom(radius);
    }

    @Override
    public void setRadiusTopLeft(float radius) {
        mHelper.setRadiusTopLeft(radius);
    }

    @Override
    public void setRadiusTopRight(float radius) {
        mHelper.setRadiusTopRight(radius);
    }

    @Override
    public void setRadiusBottomLeft(float radius) {
        mHelper.setRadiusBottomLeft(radius);
    }

    @Override
    public void setRadiusBottomRight(float radius) {
        mHelper.setRadiusBottomRight(radius);
    }

    @Override
    public void setStrokeWidth(float borderWidth) {
        mHelper.setStrokeWidth(borderWidth);
    }

    @Override
    public void setStrokeColor(int borderColor) {
        mHelper.setStrokeColor(borderColor);
    }

    @Override
    public void setStrokeWidthColor(float borderWidth, int borderColor) {
        mHelper.setStrokeWidthColor(borderWidth, borderColor);
    }
}
