/*
 * Paints a hint over the layout's children and can animate from the previous hint to a new one.
 * setHint keeps both strings and drives a progress value from 0 to 1, invalidating on each step.
 * dispatchDraw then hands the strings, that progress and a shared paint to the pluggable
 * IAutoHintDrawer.
 */
package com.torsarex.app.commonlib.ui.widgets.autohintlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 搜索框提示文字：setHint(文字, 是否动画) 换提示；动画时由 IAutoHintDrawer 画出旧词到新词的过渡。
 * 第一个子 View 是输入框/点击区域。
 */
public class AutoHintLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private IAutoHintDrawer drawer = new DefaultAutoHintDrawer();
    private String oldHint = "";
    private String hint = "";
    private float step = 1f;

    public AutoHintLayout(Context context) {
        this(context, null);
    }

    public AutoHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.GRAY);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAutoHintDrawer(IAutoHintDrawer drawer) {
        this.drawer = drawer;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String text, boolean animate) {
        // The current hint becomes the old one before it is replaced, so the drawer always has a
        // pair to blend; null text is stored as an empty string.
        oldHint = hint;
        hint = text == null ? "" : text;
        if (!animate) {
            step = 1f;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                step = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the hint is painted over them.
        super.dispatchDraw(canvas);
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centers the text vertically: ascent is negative, so ascent -30 and descent 8 put the
        // baseline 11 px below the center line.
        float baseLine = rect.centerY() - (fm.ascent + fm.descent) / 2;
        // Starts 40dp right of the left padding; the same x is passed as both x arguments.
        float x = rect.left + 40 * getResources().getDisplayMetrics().density;
        drawer.draw(rect, x, x, baseLine, step, oldHint, hint, canvas, paint);
    }
}
