/*
 * TextView whose setMaxLines can animate: with animation on and a finite current limit, a 200 ms
 * ValueAnimator steps the line limit through the superclass setter, and its end listener then
 * applies the exact requested value.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开的文字：setMaxLines 改行数时，hasAnimation 为 true 则逐行过渡到新行数。
 */
public class ExpandableTextView extends TextView {

    private boolean hasAnimation;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    @Override
    public void setMaxLines(final int maxLines) {
        // The limit is set at once when animation is off, when it is unchanged, or when the
        // current limit is non-positive or Integer.MAX_VALUE, since there is then no finite start
        // to count from.
        if (!hasAnimation || getMaxLines() == maxLines || getMaxLines() <= 0 || getMaxLines() == Integer.MAX_VALUE) {
            super.setMaxLines(maxLines);
            return;
        }
        final int from = getMaxLines();
        // The animated end is capped by the text's line count; e.g. going from 2 to MAX_VALUE with
        // 5 lines of text animates 2 to 5, and onAnimationEnd then sets MAX_VALUE.
        final int to = Math.min(maxLines, Math.max(getLineCount(), from));
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                // Calls the superclass setter directly, because going through this override would
                // start another animation on every frame.
                ExpandableTextView.super.setMaxLines((int) animation.getAnimatedValue());
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ExpandableTextView.super.setMaxLines(maxLines);
            }
        });
        animator.start();
    }
}
