/*
 * A centred text view that, whenever a number is set, counts its text up from 0 to that number
 * over 800 ms.
 */
package com.galtatec.common.view.txt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 滚动数字：setNumber 时从 0 滚动增长到目标数字。
 */
public class MultiScrollNumber extends TextView {

    private int number;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        // Stored immediately, so getNumber returns the target while the count is still running.
        this.number = number;
        // Each call starts a new animator. A negative target counts down from 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer here, so the text is the plain whole number.
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        // Shows 0 at once, before the animator's first update.
        setText("0");
        animator.start();
    }
}
