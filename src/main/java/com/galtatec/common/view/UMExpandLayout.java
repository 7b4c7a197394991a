/*
 * Animates its own height between 0 and the height its children need by setting its layout params
 * on each animation frame. The expanded flag records the state being moved to and starts true.
 */
package com.galtatec.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可展开、收起的容器：expand 把高度动画到内容高度，collapse 动画到 0。
 */
public class UMExpandLayout extends LinearLayout {

    private boolean expanded = true;
    private long duration = 300;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setAnimationDuration(long duration) {
        this.duration = duration;
    }

    public void expand() {
        // Measures with the current width held exactly and no height limit to learn the full
        // content height; before the first layout the width is left open too.
        measure(View.MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : 0,
                getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Starting from getHeight() rather than 0 means an expand from a partly collapsed state
        // does not jump.
        animateHeight(getHeight(), getMeasuredHeight());
        // The flag flips as the animation starts, so onAnimationEnd sees the new state.
        expanded = true;
    }

    public void collapse() {
        animateHeight(getHeight(), 0);
        expanded = false;
    }

    public void toggleExpand() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void animateHeight(int from, final int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getLayoutParams() != null) {
                    getLayoutParams().height = (int) animation.getAnimatedValue();
                    requestLayout();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After an expand the fixed pixel height becomes WRAP_CONTENT, so later content
                // changes resize the layout; a collapse keeps height 0.
                if (expanded && getLayoutParams() != null) {
                    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    requestLayout();
                }
            }
        });
        animator.start();
    }
}
