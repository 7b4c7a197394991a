/*
 * Animates a view's height or width between zero and a full size by rewriting its layout params on
 * every frame. Collapsing starts from the current on-screen size and marks the view GONE at the
 * end. Expanding makes the view VISIBLE, measures its unconstrained size and grows it from zero.
 * Each direction pair shares an animator factory, and any end Runnable is posted to a Handler so
 * it runs after the animation's end callback returns.
 */
package com.torsarex.app.frameworklib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public class ExpandCollapseHelper {
    public static void animateCollapsing(final View view, final Runnable endRunnable) {
        // Current laid-out height; a view that has not been laid out reports 0, so nothing
        // shrinks, but the view is still hidden at the end.
        int origHeight = view.getHeight();

        ValueAnimator animator = createHeightAnimator(view,origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE removes the view from layout once its height reaches 0; the params keep
                // height 0, and animateExpanding starts from 0 again anyway.
                view.setVisibility(View.GONE);

                if (endRunnable != null) {
                    new Handler().post(endRunnable);
                }
            }
        });
        animator.start();
    }

    public static void animateExpanding(final View view, final Runnable endRunnable) {
        view.setVisibility(View.VISIBLE);
        // UNSPECIFIED in both directions asks for the view's natural size with no limit from the
        // parent, independent of the current layout height of 0 or any earlier value.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        int animatedHeight = view.getMeasuredHeight();
        // When this finishes, the layout height stays fixed at the measured pixel value rather
        // than at a wrap setting.
        ValueAnimator animator = createHeightAnimator(view,0, animatedHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endRunnable != null) {
                    new Handler().post(endRunnable);
                }

            }
        });
        animator.start();
    }

    /**
     * Builds but does not start the animator; each update writes the integer value into
     * layoutParams.height and sets the params again to request a new layout. No duration is set,
     * so ValueAnimator's default applies. The view must already have layout params, or the first
     * update throws.
     */
    public static ValueAnimator createHeightAnimator(final View view,int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * 收起视图
     */
    public static void animateCollapsingWidth(final View view, final Runnable endRunnable) {
        int origHeight = view.getWidth();
        ValueAnimator animator = createWidthAnimator(view,origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Width counterpart of the height collapse: the width has reached 0 when the view
                // is hidden.
                view.setVisibility(View.GONE);

                if (endRunnable != null) {
                    new Handler().post(endRunnable);
                }
            }
        });
        animator.start();
    }

    /**
     * 展开视图
     */
    public static void animateExpandingWidth(final View view, final Runnable endRunnable) {
        view.setVisibility(View.VISIBLE);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        int measuredWidth = view.getMeasuredWidth();
        // As with height, the width stays fixed at the measured pixels once expansion ends.
        ValueAnimator animator = createWidthAnimator(view,0, measuredWidth);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endRunnable != null) {
                    new Handler().post(endRunnable);
                }

            }
        });
        animator.start();
    }

    /**
     * 视图宽度变化
     */
    public static ValueAnimator createWidthAnimator(final View view, int start, int end) {
        // Same as createHeightAnimator but writes layoutParams.width.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
