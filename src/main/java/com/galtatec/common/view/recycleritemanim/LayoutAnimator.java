/*
 * Builds height animations for views: ofHeight returns an unstarted ValueAnimator that steps
 * integers from start to end over ExpandableViewHoldersUtil.animalDuration, and its listener
 * writes each value into the view's layout height. The caller must start the animator.
 */
package com.galtatec.common.view.recycleritemanim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimator {
    public static Animator ofHeight(View view, int start, int end) {
        ValueAnimator heightAnim = ValueAnimator.ofInt(start, end);
        heightAnim.setDuration(ExpandableViewHoldersUtil.animalDuration);
        heightAnim.addUpdateListener(new LayoutHeightUpdateListener(view));
        return heightAnim;
    }

    public static class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final View mView;

        private LayoutHeightUpdateListener(View view) {
            mView = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {

            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            // ofInt produces Integer values, so the cast unboxes each step.
            layoutParams.height = (int) valueAnimator.getAnimatedValue();
            // Reassigning the params requests a new layout, so the height change shows on screen.
            mView.setLayoutParams(layoutParams);
        }
    }
}
