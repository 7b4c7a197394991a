/*
 * Adds an optional veto on SwipeRefreshLayout's touch interception while leaving the rest of its
 * refresh behavior unchanged.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 下拉刷新布局：页面可以通过 OnInterceptTouchEventListener 决定此刻能不能拦截手势去刷新，
 * 返回 false 时手势交给里面的内容。
 */
public class CusSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * A single listener; setting a new one replaces the old, and null restores the base behavior.
     */
    private OnInterceptTouchEventListener mOnInterceptTouchEventListener;

    public CusSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CusSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        this.mOnInterceptTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener can only veto: true still defers to SwipeRefreshLayout's own decision,
        // which may also decline, while false skips it and leaves the gesture to the child view.
        if (mOnInterceptTouchEventListener != null && !mOnInterceptTouchEventListener.onInterceptTouchEvent(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent event);
    }
}
