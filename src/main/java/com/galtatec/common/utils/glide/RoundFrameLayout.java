/*
 * Lays out children like a FrameLayout while handing every corner-radius and stroke setting, plus
 * size changes and the draw pass, to one RoundHelperImpl it owns. The helper is initialised once
 * after construction with the XML attributes and this view. onSizeChanged keeps its size current,
 * and draw wraps the normal drawing between two helper calls. What each setting looks like on
 * screen is decided by the helper, not here.
 */
package com.galtatec.common.utils.glide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galtatec.common.utils.glide.core.RoundHelper;
import com.galtatec.common.utils.glide.core.RoundHelperImpl;
import com.galtatec.common.utils.glide.core.RoundMethodInterface;

/**
 * 支持圆角矩形的FrameLayout
 */
public class RoundFrameLayout extends FrameLayout implements RoundMethodInterface {
    /**
     * Created as the object is built and never replaced, so it already exists when the constructor
     * calls init.
     */
    private final RoundHelper mHelper = new RoundHelperImpl();

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with -1 as defStyleAttr, so every constructor
        // path ends in the single init call.
        this(context, attrs, -1);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init runs after super, when the view is fully built; attrs is null when the view is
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
        // all of them, so what drawPath draws lies on top.
        mHelper.preDraw(canvas);
        super.draw(canvas);
        mHelper.drawPath(canvas);
    }

    @Override
    public void setRadius(float radius) {
        // Each setter hands its values to the helper unchanged; this view does no checking or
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
