/*
 * Holds an animator listener that, when the animation ends, writes a fixed width and height into a
 * view's layout params.
 */
package com.galtatec.common.view.recycleritemanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolderAnimator {

    /**
     * 动画结束时把 View 的布局宽高设为给定值（如高度动画结束后恢复 WRAP_CONTENT）。
     */
    public static class LayoutParamsAnimatorListener extends AnimatorListenerAdapter {
        private final View mView;
        private final int mParamsWidth;
        private final int mParamsHeight;

        public LayoutParamsAnimatorListener(View view, int paramsWidth, int paramsHeight) {
            mView = view;
            mParamsWidth = paramsWidth;
            mParamsHeight = paramsHeight;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The view must already have layout params. They are changed in place and set again,
            // so the view requests a new layout.
            ViewGroup.LayoutParams params = mView.getLayoutParams();
            params.width = mParamsWidth;
            params.height = mParamsHeight;
            mView.setLayoutParams(params);
        }
    }
}
